/*
 * Looks up the views of an InstructionActivity layout by ID, stores most of them in the activity's
 * public fields, and clears those fields in unbind. It must be built on the UI thread after the
 * layout is inflated. A missing or mistyped view throws here, before initListener and
 * showInstructionData use the fields.
 */
package com.hikvision.guide.ui.activity.instruction;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.display.guide.R;

public class InstructionActivity_ViewBinding implements Unbinder {
    public InstructionActivity target;

    @UiThread
    public InstructionActivity_ViewBinding(InstructionActivity target, View source) {
        this.target = target;

        target.llItemContainer = Utils.findRequiredViewAsType(source, R.id.llItemContainer, "field 'llItemContainer'", LinearLayout.class);

        target.rv_pdf = Utils.findRequiredViewAsType(source, R.id.rv_pdf, "field 'rv_pdf'", RecyclerView.class);

        // The field and ID names differ here: tvBack comes from tvExitApp, and tvInstructionTitle
        // from tv_instruction_title.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvExitApp, "field 'tvBack'", ImageView.class);

        target.tvInstructionTitle = Utils.findRequiredViewAsType(source, R.id.tv_instruction_title, "field 'tvInstructionTitle'", TextView.class);
        // 页码控件只校验存在，不保存到页面
        TextView tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tvTotalPage, "field 'tvTotalPage'", TextView.class);
        target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
        TextView tvCurPage = Utils.findRequiredViewAsType(source, R.id.tvCurPage, "field 'tvCurPage'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);

    }

    /**
     * A subclass overriding unbind must call this one. Clearing target first makes a second call
     * throw. Only the fields set in the constructor are nulled, since the page-number views were
     * never stored.
     */
    @CallSuper
    @Override
    public void unbind() {
        InstructionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.llItemContainer = null;
        target.rv_pdf = null;
        target.tvBack = null;
        target.tvInstructionTitle = null;
        target.tvPre = null;
        target.tvNext = null;


    }
}
