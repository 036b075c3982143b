/*
 * Looks up ClerkSignView's four annotated child views by id and assigns them to its fields; unbind
 * clears them again. Each lookup is required, so ButterKnife throws if an id is missing from the
 * layout or has the wrong type. unbind may run only once per binding instance.
 */
package com.quaravel.wallet.laijc.clerksign.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class ClerkSignView_ViewBinding implements Unbinder {
  private ClerkSignView target;

  /**
   * source must contain all four ids; the sign area is kept as a plain View with no type check.
   */
  public ClerkSignView_ViewBinding(ClerkSignView target, View source) {
    this.target = target;

    target.signedTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_signed_time, "field 'signedTimeTv'", TextView.class);
    target.singView = Utils.findRequiredView(source, R.id.sign_view, "field 'singView'");
    target.signTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'signTypeTv'", TextView.class);
    target.curTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'curTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClerkSignView target = this.target;
    // A second unbind throws instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signedTimeTv = null;
    target.singView = null;
    target.signTypeTv = null;
    target.curTimeTv = null;
  }
}
