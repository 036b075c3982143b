/*
 * Connects the clerk-judgement activity to its layout. The constructor looks up eight views under
 * the given root and stores them in the activity's fields. Seven are cast to the widget type their
 * field declares, and the content container is kept as a plain View. unbind nulls each field and
 * detaches from the activity.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi.submit.R;

public class ClerkJudgeActivity_ViewBinding implements Unbinder {
  private ClerkJudgeActivity target;

  public ClerkJudgeActivity_ViewBinding(ClerkJudgeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so layout ids and field types must stay in step.
    target.state_text = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'state_text'", TextView.class);
    target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
    target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
    target.failBg = Utils.findRequiredViewAsType(source, R.id.state_top_bg1, "field 'failBg'", LinearLayout.class);
    target.okBg = Utils.findRequiredViewAsType(source, R.id.state_top_bg2, "field 'okBg'", LinearLayout.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_clerk, "field 'confirmBtn'", Button.class);
    target.state_top_icon = Utils.findRequiredViewAsType(source, R.id.state_top_icon, "field 'state_top_icon'", ImageView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content_container, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    ClerkJudgeActivity target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.state_text = null;
    target.tip1 = null;
    target.tip2 = null;
    target.failBg = null;
    target.okBg = null;
    target.confirmBtn = null;
    target.state_top_icon = null;
    target.mContentView = null;
  }
}
