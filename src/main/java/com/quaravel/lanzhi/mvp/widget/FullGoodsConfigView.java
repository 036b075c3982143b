/*
 * One editable row made of an EditText for czje and a TextView for zsje that is filled through an
 * input dialog instead of typing. Both handlers write into the single FullCardConfigReq held in
 * config and report it through ConfigViewListener. The delete button detaches the row and then
 * reports onRemoved. init also caps the zsje text width so the row fits narrow screens.
 */
package com.quaravel.lanzhi.mvp.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.FullCardConfigReq;
import com.quaravel.lanzhi.mvp.helper.DialogHelper;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.view2.RxViews;

public class FullGoodsConfigView extends FrameLayout {

    private Context context;
    private View deleteButton;
    private EditText chargeInput;
    private TextView giveView;

    private FullCardConfigReq config;
    private ConfigViewListener listener;

    public FullGoodsConfigView(Context context, FullCardConfigReq configReq) {
        super(context);
        init(context);
        // A null configReq keeps the blank config created in init.
        if (configReq != null) {
            this.config = configReq;
            chargeInput.setText(configReq.getCzje());
            giveView.setText(configReq.getZsje());
        }
    }

    public FullGoodsConfigView(Context context) {
        super(context);
        init(context);
    }

    public FullGoodsConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullGoodsConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_full_gift_config, null);
        addView(view);

        deleteButton = view.findViewById(R.id.flDelete);
        chargeInput = view.findViewById(R.id.etCharge);
        giveView = view.findViewById(R.id.etGive);

        // Each row gets a fresh object, so getConfigReq never returns null, even for rows made
        // without data.
        config = new FullCardConfigReq("", "");
        //调整TextView宽度
        int phoneWidth = ScreenUtils.getScreenWidth();
        // The row is measured with its width capped at the screen and its height effectively
        // unbounded; 1 << 29 stays inside the MeasureSpec size field.
        view.measure(View.MeasureSpec.makeMeasureSpec(phoneWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1 << 29, View.MeasureSpec.AT_MOST));
        int width = view.getMeasuredWidth() + ScreenUtils.dpToPx(context, 50);
        int textMaxWidth = ScreenUtils.dpToPx(context, 125);
        // Example: on a 1080 px screen at density 3, a row measuring 960 px gives 960 + 150 =
        // 1110, which is over 1080. The zsje text is then capped at 90 dp (270 px) instead of 125
        // dp (375 px).
        if (width > phoneWidth) {
            textMaxWidth = ScreenUtils.dpToPx(context,90);
        }

        giveView.setMaxWidth(textMaxWidth);
        ViewGroup.LayoutParams params =  giveView.getLayoutParams();
        // Only MarginLayoutParams get the fixed width; any other param type leaves just the max
        // width in effect.
        if(params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).width = textMaxWidth;
            giveView.setLayoutParams(params);
        }
        //事件处理
        bindEvents();

    }

    private void bindEvents() {
        RxViews.bindClick(deleteButton, (LifecycleOwner) context, () -> removeSelf());
        RxViews.bindTextChangeSkipInitial(chargeInput, (LifecycleOwner) context, 0L, it -> onChargeChanged(it));
        RxViews.bindClick(giveView, (LifecycleOwner) context, () -> openAmountDialog());
    }

    private void removeSelf() {
        // The row detaches before notifying, so the parent's onRemoved counts only the rows that
        // remain.
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
        if (listener != null)
            listener.onRemoved();
    }

    private void onChargeChanged(CharSequence it) {
        String value = String.valueOf(it);
        // Strips a single leading zero: "05" becomes "5", "0" stays, and "007" becomes "07" in
        // this call. setText resets the cursor, so it is moved back to the end.
        if (value.startsWith("0") && value.length() > 1) {
            value = value.substring(1);
            chargeInput.setText(value);
            chargeInput.setSelection(value.length());
        }
        config.setCzje(value);
        if (listener != null)
            listener.onConfigChanged(config);
    }

    private void openAmountDialog() {
        // The dialog needs an Activity, so with any other context a tap does nothing. The current
        // text is passed as the dialog's starting value.
        if (this.context instanceof Activity){
            String amountStr = this.giveView.getText().toString();
            DialogHelper.Companion.showInputDialog((Activity) this.context, amountStr, data -> onGiveChanged(data));
        }
    }

    /**
     * The dialog result is stored unchanged; unlike the charge field, no leading zero is stripped.
     */
    private Boolean onGiveChanged(String data) {
        giveView.setText(data);
        config.setZsje(data);
        if (listener != null)
            listener.onConfigChanged(config);
        return false;
    }

    public FullGoodsConfigView setDeleteVisible(boolean visible) {
        deleteButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public FullGoodsConfigView setListener(ConfigViewListener l) {
        listener = l;
        return this;
    }

    public FullGoodsConfigView focusCharge() {
        chargeInput.requestFocus();
        return this;
    }

    public FullCardConfigReq getConfigReq() {
        return config;
    }

    public interface ConfigViewListener {

        void onRemoved();

        void onConfigChanged(FullCardConfigReq config);

    }

}
