/*
 * Wires MainActivity's views at construction: it looks up required views by id in source, stores
 * them in the target's fields, and gives the question, compass and introduce cards a
 * CardClickListener for the target. The three card views are also kept in this object so that
 * unbind can detach their listeners, clear the target's fields and drop the target. A second
 * unbind throws.
 */
package com.hikvision.guide.ui.activity.main;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.guide.ui.main.actions.CardClickListener;

import butterknife.Unbinder;

import com.display.guide.R;

public final class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View questionView;

  public View compassView;

  public View introduceView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.llParent = Utils.findRequiredView(source, R.id.llParentLayout, "field 'llParent'");
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tvExitApp, "field 'tvExit'", ImageView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.ivDownloadApk = Utils.findRequiredViewAsType(source, R.id.iv_download_apk, "field 'ivDownloadApk'", ImageView.class);
    // The question card is stored in target.rlQuestion after a RelativeLayout cast and is also
    // given a click listener, so one lookup serves both. The compass and introduce cards get only
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_question, "field 'rlQuestion' and method 'onCardViewClick'");
    target.rlQuestion = Utils.castView(view, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    questionView = view;
    view.setOnClickListener(new CardClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_compass, "method 'onCardViewClick'");
    compassView = view;
    view.setOnClickListener(new CardClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_introduce, "method 'onCardViewClick'");
    introduceView = view;
    view.setOnClickListener(new CardClickListener(target));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: it is nulled below, so a second call fails here before
    // touching the already-cleared card views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.tvExit = null;
    target.tvAbout = null;
    target.tvCommonTitle = null;
    target.ivDownloadApk = null;
    target.rlQuestion = null;

    questionView.setOnClickListener(null);
    questionView = null;
    compassView.setOnClickListener(null);
    compassView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
  }
}
