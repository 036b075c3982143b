/*
 * Butter Knife binding for PosSelectDateActivity: the constructor finds each view by id inside
 * source, checks its type and assigns it to the activity's matching field, and unbind sets all of
 * these fields back to null so the activity stops referencing its views. Every lookup is required,
 * so construction throws if the layout lacks one of these ids or declares it as another view type.
 * unbind works once; because it clears target, a second call throws IllegalStateException.
 */
package com.quaravel.wallet.laijc.ui.balance.activity;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class PosSelectDateActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind and is null afterwards, which is how a
     * repeated unbind is detected.
     */
    private PosSelectDateActivity target;

    public PosSelectDateActivity_ViewBinding(PosSelectDateActivity target, View source) {
        this.target = target;

        // Start-time group: its text field is a TextView, while the end-time text field bound
        // below is an EditText, so the layout must declare them with those types.
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
        target.startView = Utils.findRequiredView(source, R.id.start_view, "field 'startView'");
        target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", EditText.class);
        // The month end layout is stored in the field monthendTimeLayout, spelled as it stands, so
        // any rename of that field must also be made here.
        target.monthStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.month_start_time_layout, "field 'monthStartTimeLayout'", LinearLayout.class);
        target.monthendTimeLayout = Utils.findRequiredViewAsType(source, R.id.month_end_time_layout, "field 'monthendTimeLayout'", LinearLayout.class);
        target.endView = Utils.findRequiredView(source, R.id.end_view, "field 'endView'");
        target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
        // Day and month each bind their own DatePicker and container layout.
        target.datePickerDay = Utils.findRequiredViewAsType(source, R.id.date_picker_day, "field 'datePickerDay'", DatePicker.class);
        target.dayLayout = Utils.findRequiredViewAsType(source, R.id.day_layout, "field 'dayLayout'", LinearLayout.class);
        target.monthStartTimeTv = Utils.findRequiredViewAsType(source, R.id.month_start_time_tv, "field 'monthStartTimeTv'", TextView.class);
        target.monthEndTimeTv = Utils.findRequiredViewAsType(source, R.id.month_end_time_tv, "field 'monthEndTimeTv'", EditText.class);
        target.datePickerMonth = Utils.findRequiredViewAsType(source, R.id.date_picker_month, "field 'datePickerMonth'", DatePicker.class);
        target.monthLayout = Utils.findRequiredViewAsType(source, R.id.month_layout, "field 'monthLayout'", LinearLayout.class);
        // The field warnDatePick is filled from the id date_pick_warn; the field and the id put
        // their words in a different order.
        target.warnDatePick = Utils.findRequiredViewAsType(source, R.id.date_pick_warn, "field 'warnDatePick'", TextView.class);
        // The hour group follows the same pattern: a start TextView and an end EditText, each
        // inside its own LinearLayout, plus the hourLayout container.
        target.hourStartTimeTv = Utils.findRequiredViewAsType(source, R.id.hour_start_time_tv, "field 'hourStartTimeTv'", TextView.class);
        target.hourStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.hour_start_time_layout, "field 'hourStartTimeLayout'", LinearLayout.class);
        target.hourEndTimeTv = Utils.findRequiredViewAsType(source, R.id.hour_end_time_tv, "field 'hourEndTimeTv'", EditText.class);
        target.hourEndTimeLayout = Utils.findRequiredViewAsType(source, R.id.hour_end_time_layout, "field 'hourEndTimeLayout'", LinearLayout.class);
        target.hourLayout = Utils.findRequiredViewAsType(source, R.id.hour_layout, "field 'hourLayout'", LinearLayout.class);
        // The hour, day and month selectors each bind a plain View, a LinearLayout and, further
        // down, a TextView; the plain views are looked up without a type check.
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
        // The three NumberPickers come from ids named number_pick_* while the fields are named
        // numberPicker*.
        target.numberPickerLeft = Utils.findRequiredViewAsType(source, R.id.number_pick_left, "field 'numberPickerLeft'", NumberPicker.class);
        target.numberPickerRight = Utils.findRequiredViewAsType(source, R.id.number_pick_right, "field 'numberPickerRight'", NumberPicker.class);
        target.numberPickerMin = Utils.findRequiredViewAsType(source, R.id.number_pick_min, "field 'numberPickerMin'", NumberPicker.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the nulling below still reaches
        // the activity.
        PosSelectDateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields the constructor set, so a field added to one list must also be
        // added to the other.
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
        target.numberPickerLeft = null;
        target.numberPickerRight = null;
        target.numberPickerMin = null;
    }
}
