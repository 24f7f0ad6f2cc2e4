package com.hikvision.guide.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActivityStack;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens: joins the activity stack, sets the layout, binds the views, then runs the
 * hooks in order: presenter, views, data, listeners, loading, after-init.
 */
public abstract class BaseGuideActivity extends AppCompatActivity {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the layout is set, so the stack already holds this activity if a later step
        // throws.
        ActivityStack.create().add(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, and it comes before every hook, so each hook can use
        // the bound views.
        unbinder = ButterKnife.bind(this);
        // The presenter comes first, so initView and the later hooks can use it.
        initPresenter();
        initView();
        initData();
        initListener();
        loadData();
        afterInit();
    }

    public void initPresenter() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    public void afterInit() {
    }

    /**
     * Ends a running load.
     */
    public void dispose(Disposable disposable) {
        // Calling this on a load that is already disposed does nothing; a null argument throws.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
