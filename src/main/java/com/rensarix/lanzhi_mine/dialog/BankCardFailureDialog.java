/*
 * Shows a dialog reporting a failed bank card change, with a reason text, a cancel button and a
 * "change again" button. The constructor inflates the layout and wires both clicks at once, so the
 * setters can be called any time after construction. The "change again" button notifies the
 * registered listener, if there is one, and then closes the dialog, while cancel only closes it.
 * setScrollHidden switches the scrollable area between shown and removed from layout.
 */
package com.rensarix.lanzhi_mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rensarix.lanzhi_mine.R;
import com.quaravel.libs.common.view2.RxViews;

public class BankCardFailureDialog extends Dialog {

    private TextView tv_fail_text;
    private TextView tv_failure_reason;
    private TextView tv_change_again;
    private View scrollView;

    private DoAgainListener listener;

    public BankCardFailureDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService("");
        View layout = inflater.inflate(R.layout.dialog_change_bank_card_failure,
                null);

        tv_fail_text = layout.findViewById(R.id.failText);
        tv_failure_reason = layout.findViewById(R.id.tv_failure_reason);
        scrollView = layout.findViewById(R.id.scrollView);

        View tv_cancel = layout.findViewById(R.id.button_cancel);
        tv_change_again = layout.findViewById(R.id.button_change_again);

        setCanceledOnTouchOutside(false);
        // The content width is set to the full screen width with the height wrapping its content,
        // so the dialog spans the screen horizontally whatever width the theme would give it.
        setContentView(layout, new LinearLayout.LayoutParams(com.app.hubert.guide.util.ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));

        // The context is cast to FragmentActivity for click binding, so building this dialog with
        // any other Context type throws ClassCastException in the constructor.
        RxViews.bindClick(tv_cancel, (FragmentActivity) context, this::dismiss);
        RxViews.bindClick(tv_change_again, (FragmentActivity) context, this::onChangeAgainClick);
    }

    private void onChangeAgainClick() {
        // The listener is null until setListener is called; the dialog still dismisses in that
        // case, so the click is never lost silently with the dialog left open.
        if (listener != null) {
            listener.onDoAgainClick();
        }
        dismiss();
    }

    public void setListener(DoAgainListener listener) {
        this.listener = listener;
    }

    public void setFailureReason(String reason) {
        tv_failure_reason.setText(reason);
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException; true sets the scroll
     * area to GONE so it takes no space in the layout, false makes it visible again.
     */
    public void setScrollHidden(Boolean aBoolean) {
        if (aBoolean) {
            tv_change_again.setText("");
            tv_fail_text.setText("");
            scrollView.setVisibility(View.GONE);
        } else {
            tv_change_again.setText("");
            tv_fail_text.setText("");
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    public interface DoAgainListener {
        void onDoAgainClick();
    }
}
