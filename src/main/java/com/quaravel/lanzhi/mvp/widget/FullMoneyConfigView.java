/*
 * One row with two EditTexts, czje and zsje, that both feed a single FullCardConfigReq and report
 * every change through ConfigViewListener. Each field drops one leading zero as it is typed. The
 * delete button takes the row out of its parent and then signals onRemoved.
 */
package com.quaravel.lanzhi.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.FullCardConfigReq;
import com.quaravel.libs.common.view2.RxViews;

public class FullMoneyConfigView extends FrameLayout {

    private Context context;
    private View deleteButton;
    private EditText chargeInput;
    private EditText giveInput;

    private FullCardConfigReq config;
    private ConfigViewListener listener;

    public FullMoneyConfigView(Context context, FullCardConfigReq configReq) {
        super(context);
        init(context);
        // Without configReq, the row keeps the blank config made in init.
        if (configReq != null) {
            this.config = configReq;
            chargeInput.setText(configReq.getCzje());
            giveInput.setText(configReq.getZsje());
        }
    }

    public FullMoneyConfigView(Context context) {
        super(context);
        init(context);
    }

    public FullMoneyConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullMoneyConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_full_money_config, null);
        addView(view);

        deleteButton = view.findViewById(R.id.flDelete);
        chargeInput = view.findViewById(R.id.etCharge);
        giveInput = view.findViewById(R.id.etGive);

        // Created per row, so getConfigReq never returns null.
        config = new FullCardConfigReq("", "");
        //事件处理
        bindEvents();

    }

    private void bindEvents() {
        RxViews.bindClick(deleteButton, (LifecycleOwner) context, () -> removeSelf());
        RxViews.bindTextChangeSkipInitial(chargeInput,(LifecycleOwner) context, 0L, it -> onChargeChanged(it));
        RxViews.bindTextChangeSkipInitial(giveInput,(LifecycleOwner) context, 0L, it -> onGiveChanged(it));
    }

    private void removeSelf() {
        // Removal comes before the callback so the parent counts only the remaining rows.
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
        if (listener != null)
            listener.onRemoved();
    }

    private void onChargeChanged(CharSequence it) {
        String value = String.valueOf(it);
        // "09" becomes "9", a lone "0" is kept, and "009" gives "09" on this pass. The cursor is
        // put at the end because setText resets it.
        if (value.startsWith("0") && value.length() > 1) {
            value = value.substring(1);
            chargeInput.setText(value);
            chargeInput.setSelection(value.length());
        }
        config.setCzje(value);
        if (listener != null)
            listener.onConfigChanged(config);
    }

    private void onGiveChanged(CharSequence it) {
        String value = String.valueOf(it);
        // Applies the charge field's rule to zsje, removing one leading zero per change.
        if (value.startsWith("0") && value.length() > 1) {
            value = value.substring(1);
            giveInput.setText(value);
            giveInput.setSelection(value.length());
        }
        config.setZsje(value);
        if (listener != null)
            listener.onConfigChanged(config);
    }

    /**
     * The parent hides this while a row is alone, so at least one row is kept.
     */
    public FullMoneyConfigView setDeleteVisible(boolean visible) {
        deleteButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public FullMoneyConfigView setListener(ConfigViewListener l) {
        listener = l;
        return this;
    }

    /**
     * The parent reaches this through its delayed focus callback after adding a row.
     */
    public FullMoneyConfigView focusCharge() {
        chargeInput.requestFocus();
        return this;
    }

    /**
     * Returns the live object, which the parent collects into its configs list.
     */
    public FullCardConfigReq getConfigReq() {
        return config;
    }

    public interface ConfigViewListener {

        void onRemoved();

        void onConfigChanged(FullCardConfigReq config);

    }

}
