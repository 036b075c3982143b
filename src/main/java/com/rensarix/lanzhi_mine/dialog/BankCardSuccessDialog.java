/*
 * Shows a confirmation dialog for a successful bank card change, with a single button that
 * dismisses it. Inflating the layout, sizing it to the screen width and binding the click all
 * happen in the constructor.
 */
package com.rensarix.lanzhi_mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.rensarix.lanzhi_mine.R;
import com.quaravel.libs.common.view2.RxViews;

public class BankCardSuccessDialog extends Dialog {

    public BankCardSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_change_bank_card_success,
                null);
        setCanceledOnTouchOutside(false);

        View button = layout.findViewById(R.id.button_confirm);
        setContentView(layout, new LinearLayout.LayoutParams(com.app.hubert.guide.util.ScreenUtils.getScreenWidth(context),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Click binding needs the context to be a FragmentActivity, so any other Context type
        // fails the cast while the dialog is being constructed.
        RxViews.bindClick(button, (FragmentActivity) context, this::dismiss);
    }
}
