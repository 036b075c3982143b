/*
 * Declares the shop parameter screen's views as final public fields, each set once by the
 * constructor from the argument of the same name. A subclass finds them in its layout and passes
 * all of them in the declared order. Screen code then reaches the two switches, the print and
 * takeout cells, the business hours options and the start and end time texts directly. No field
 * carries a nullability annotation.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the shop parameter views: takeaway and business switches, print and takeout cells, and the business-hours choice.
 */
public abstract class ActivityCashActiveDinnerCodeBinding extends ViewDataBinding {
    /**
     * Both switches are CheckBoxes, so their on or off state is read with isChecked and changed
     * with setChecked.
     */
    public final android.widget.CheckBox switchTakeaway;
    public final android.widget.CheckBox switchBusinessStatus;
    /**
     * cellPrintsetting and cellTakeout are whole ConstraintLayouts, so a visibility change on
     * either one covers every child inside it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout cellPrintsetting;
    public final android.widget.ImageView ivEnter;
    public final androidx.constraintlayout.widget.ConstraintLayout cellTakeout;
    public final android.widget.LinearLayout layoutAllDayOption;
    /**
     * ivAllDay and ivCustomTime are TextViews, so they are set through text and TextView calls,
     * not image calls.
     */
    public final android.widget.TextView ivAllDay;
    public final android.widget.TextView ivCustomTime;
    public final android.widget.RelativeLayout layoutTimeRange;
    public final android.widget.LinearLayout timeMainLayout;
    public final android.widget.LinearLayout layoutCustomOption;
    public final android.widget.TextView tv2;
    public final android.widget.TextView tvDeskName;
    public final android.widget.TextView tvLog;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPrintName;
    public final android.widget.TextView tvDeskStatus;
    public final android.widget.TextView tvTime;
    /**
     * tvEndTime is stored before tvStartTime, following the argument order. A subclass that swaps
     * start and end would still compile, since both are TextViews.
     */
    public final android.widget.TextView tvEndTime;
    public final android.widget.TextView tvStartTime;
    public final android.widget.TextView twWm;
    public final android.widget.ImageView wm2;
    public final android.widget.TextView tvTakeoutStatus;
    protected ActivityCashActiveDinnerCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox switchTakeaway
        , android.widget.CheckBox switchBusinessStatus
        , androidx.constraintlayout.widget.ConstraintLayout cellPrintsetting
        , android.widget.ImageView ivEnter
        , androidx.constraintlayout.widget.ConstraintLayout cellTakeout
        , android.widget.LinearLayout layoutAllDayOption
        , android.widget.TextView ivAllDay
        , android.widget.TextView ivCustomTime
        , android.widget.RelativeLayout layoutTimeRange
        , android.widget.LinearLayout timeMainLayout
        , android.widget.LinearLayout layoutCustomOption
        , android.widget.TextView tv2
        , android.widget.TextView tvDeskName
        , android.widget.TextView tvLog
        , android.widget.TextView tvName
        , android.widget.TextView tvPrintName
        , android.widget.TextView tvDeskStatus
        , android.widget.TextView tvTime
        , android.widget.TextView tvEndTime
        , android.widget.TextView tvStartTime
        , android.widget.TextView twWm
        , android.widget.ImageView wm2
        , android.widget.TextView tvTakeoutStatus
    ) {
        // The constructor stores all twenty-three views in argument order. Mixing up two views of
        // the same type in a subclass call compiles but binds the wrong one, so the order of this
        // list is what subclasses must follow.
        super(_bindingComponent, _root, _localFieldCount);
        this.switchTakeaway = switchTakeaway;
        this.switchBusinessStatus = switchBusinessStatus;
        this.cellPrintsetting = cellPrintsetting;
        this.ivEnter = ivEnter;
        this.cellTakeout = cellTakeout;
        this.layoutAllDayOption = layoutAllDayOption;
        this.ivAllDay = ivAllDay;
        this.ivCustomTime = ivCustomTime;
        this.layoutTimeRange = layoutTimeRange;
        this.timeMainLayout = timeMainLayout;
        this.layoutCustomOption = layoutCustomOption;
        this.tv2 = tv2;
        this.tvDeskName = tvDeskName;
        this.tvLog = tvLog;
        this.tvName = tvName;
        this.tvPrintName = tvPrintName;
        this.tvDeskStatus = tvDeskStatus;
        this.tvTime = tvTime;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.twWm = twWm;
        this.wm2 = wm2;
        this.tvTakeoutStatus = tvTakeoutStatus;
    }
}
