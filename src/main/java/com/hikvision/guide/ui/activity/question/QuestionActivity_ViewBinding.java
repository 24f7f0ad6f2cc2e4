/*
 * Binds the question screen's views to their QuestionActivity fields and clears them again; the
 * constructor looks up every view from the inflated layout, and unbind nulls the same fields. The
 * constructor must run before the activity touches any of these fields.
 */
package com.hikvision.guide.ui.activity.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.display.guide.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  public QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is absent from the layout or has the wrong type,
    // so a layout change fails here rather than later as a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llItemContainer = Utils.findRequiredViewAsType(source, R.id.llItemContainer, "field 'llItemContainer'", LinearLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'expandableListView'", ExpandableListView.class);
    target.llParentViewQa = Utils.findRequiredViewAsType(source, R.id.ll_qa, "field 'llParentViewQa'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_qa_container = Utils.findRequiredViewAsType(source, R.id.ll_qa_container, "field 'll_qa_container'", LinearLayout.class);
    target.scrollViewQa = Utils.findRequiredViewAsType(source, R.id.sv_qa, "field 'scrollViewQa'", ScrollView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvExitApp, "field 'tvBack'", ImageView.class);
    target.tvQaTitle = Utils.findRequiredViewAsType(source, R.id.tvQaTitle, "field 'tvQaTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity first, then nulls each bound field so the views can be
    // released.
    this.target = null;

    target.etSearch = null;
    target.llItemContainer = null;
    target.expandableListView = null;
    target.llParentViewQa = null;
    target.ll_empty = null;
    target.ll_qa_container = null;
    target.scrollViewQa = null;
    target.tvBack = null;
    target.tvQaTitle = null;
  }
}
