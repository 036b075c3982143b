/*
 * Wires the views of a SelectDateActivity layout into that activity's fields, and later clears
 * them again. The constructor looks up each view by its R.id inside the given source view and
 * assigns it straight to the matching field on the target, so those fields must be reachable from
 * this package. unbind reverses every assignment and drops the reference to the target. It can
 * succeed only once per binding object, and the activity's fields then stay null until a new
 * binding is made.
 */
package com.quaravel.wallet.laijc.ui.balance.activity;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class SelectDateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the constructor and set to null by unbind,
   * which is how a second unbind call is detected.
   */
  private SelectDateActivity target;

  /**
   * source is the root view searched for every id. The lookups run in a fixed order, and the first
   * id that is absent or has the wrong type stops the constructor with an IllegalStateException
   * from ButterKnife, leaving the earlier fields already assigned.
   */
  public SelectDateActivity_ViewBinding(SelectDateActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message. The trailing class is the
    // type the found view is cast to.
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    // Plain View lookup with no cast, so the layout may use any widget type for this id.
    target.startView = Utils.findRequiredView(source, R.id.start_view, "field 'startView'");
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.monthStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.month_start_time_layout, "field 'monthStartTimeLayout'", LinearLayout.class);
    target.monthendTimeLayout = Utils.findRequiredViewAsType(source, R.id.month_end_time_layout, "field 'monthendTimeLayout'", LinearLayout.class);
    target.endView = Utils.findRequiredView(source, R.id.end_view, "field 'endView'");
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
    // Two separate DatePicker widgets are bound, one for the day layout and one for the month
    // layout. Both ids must be present in the layout, since each lookup is required.
    target.datePickerDay = Utils.findRequiredViewAsType(source, R.id.date_picker_day, "field 'datePickerDay'", DatePicker.class);
    target.dayLayout = Utils.findRequiredViewAsType(source, R.id.day_layout, "field 'dayLayout'", LinearLayout.class);
    target.monthStartTimeTv = Utils.findRequiredViewAsType(source, R.id.month_start_time_tv, "field 'monthStartTimeTv'", TextView.class);
    target.monthEndTimeTv = Utils.findRequiredViewAsType(source, R.id.month_end_time_tv, "field 'monthEndTimeTv'", TextView.class);
    target.datePickerMonth = Utils.findRequiredViewAsType(source, R.id.date_picker_month, "field 'datePickerMonth'", DatePicker.class);
    target.monthLayout = Utils.findRequiredViewAsType(source, R.id.month_layout, "field 'monthLayout'", LinearLayout.class);
    // Field name and id differ in word order here (warnDatePick against date_pick_warn), so a
    // rename has to keep both sides in step.
    target.warnDatePick = Utils.findRequiredViewAsType(source, R.id.date_pick_warn, "field 'warnDatePick'", TextView.class);
    target.hourStartTimeTv = Utils.findRequiredViewAsType(source, R.id.hour_start_time_tv, "field 'hourStartTimeTv'", TextView.class);
    target.hourStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.hour_start_time_layout, "field 'hourStartTimeLayout'", LinearLayout.class);
    target.hourEndTimeTv = Utils.findRequiredViewAsType(source, R.id.hour_end_time_tv, "field 'hourEndTimeTv'", TextView.class);
    target.hourEndTimeLayout = Utils.findRequiredViewAsType(source, R.id.hour_end_time_layout, "field 'hourEndTimeLayout'", LinearLayout.class);
    target.hourLayout = Utils.findRequiredViewAsType(source, R.id.hour_layout, "field 'hourLayout'", LinearLayout.class);
    target.hourSelectView = Utils.findRequiredView(source, R.id.hour_select_view, "field 'hourSelectView'");
    target.hourSelectLayout = Utils.findRequiredViewAsType(source, R.id.hour_select_layout, "field 'hourSelectLayout'", LinearLayout.class);
    target.daySelectView = Utils.findRequiredView(source, R.id.day_select_view, "field 'daySelectView'");
    target.daySelectLayout = Utils.findRequiredViewAsType(source, R.id.day_select_layout, "field 'daySelectLayout'", LinearLayout.class);
    target.monthSelectView = Utils.findRequiredView(source, R.id.month_select_view, "field 'monthSelectView'");
    target.monthSelectLayout = Utils.findRequiredViewAsType(source, R.id.month_select_layout, "field 'monthSelectLayout'", LinearLayout.class);
    target.hourSelectTv = Utils.findRequiredViewAsType(source, R.id.hour_select_tv, "field 'hourSelectTv'", TextView.class);
    target.daySelectTv = Utils.findRequiredViewAsType(source, R.id.day_select_tv, "field 'daySelectTv'", TextView.class);
    target.monthSelectTv = Utils.findRequiredViewAsType(source, R.id.month_select_tv, "field 'monthSelectTv'", TextView.class);
    target.timeEndTv = Utils.findRequiredViewAsType(source, R.id.time_end_tv, "field 'timeEndTv'", TextView.class);
    target.splitLineView = Utils.findRequiredView(source, R.id.split_line_view, "field 'splitLineView'");
    // The three NumberPicker widgets are bound last, so a missing one surfaces only after all
    // other fields have been assigned.
    target.numberPickerLeft = Utils.findRequiredViewAsType(source, R.id.number_pick_left, "field 'numberPickerLeft'", NumberPicker.class);
    target.numberPickerRight = Utils.findRequiredViewAsType(source, R.id.number_pick_right, "field 'numberPickerRight'", NumberPicker.class);
    target.numberPickerMin = Utils.findRequiredViewAsType(source, R.id.number_pick_min, "field 'numberPickerMin'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    SelectDateActivity target = this.target;
    // target is read into a local first, so the null check and the field clearing still work on
    // the same object after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields are touched, so a repeated unbind
    // throws instead of clearing twice.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other, or the activity keeps a view reference after unbind.
    target.startTimeTv = null;
    target.startView = null;
    target.startTimeLayout = null;
    target.endTimeTv = null;
    target.monthStartTimeLayout = null;
    target.monthendTimeLayout = null;
    target.endView = null;
    target.endTimeLayout = null;
    target.datePickerDay = null;
    target.dayLayout = null;
    target.monthStartTimeTv = null;
    target.monthEndTimeTv = null;
    target.datePickerMonth = null;
    target.monthLayout = null;
    target.warnDatePick = null;
    target.hourStartTimeTv = null;
    target.hourStartTimeLayout = null;
    target.hourEndTimeTv = null;
    target.hourEndTimeLayout = null;
    target.hourLayout = null;
    target.hourSelectView = null;
    target.hourSelectLayout = null;
    target.daySelectView = null;
    target.daySelectLayout = null;
    target.monthSelectView = null;
    target.monthSelectLayout = null;
    target.hourSelectTv = null;
    target.daySelectTv = null;
    target.monthSelectTv = null;
    target.timeEndTv = null;
    target.splitLineView = null;
    target.numberPickerLeft = null;
    target.numberPickerRight = null;
    target.numberPickerMin = null;
  }
}
