/*
 * Builds the non-cancelable privacy agreement dialog that GuideFragment shows on first launch.
 * onCreate inflates the layout, and initViews fills in the app-name texts, sizes the card to 80%
 * of the screen width and builds the clickable agreement paragraph. The agree and exit buttons
 * forward to the Callback2 listener, which has to dismiss the dialog itself. Each of the three 《…》
 * titles in the paragraph opens its document through RouterUtils.
 */
package com.rensarix.lanzhi.first;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.lanzhi.R;

/**
 * @Description: 隐私协议弹框
 */

public class PrivacyDialog extends Dialog {

    /**
     * May be null; both click handlers check before calling it, so with no listener the buttons do
     * nothing.
     */
    private Callback2 listener;
    private LinearLayout rootLayout;
    private TextView contentText;
    private TextView content2Text;
    private TextView agreeText;
    private TextView exitText;
    private TextView appNameText;
    private TextView content5Text;

    public PrivacyDialog(Context context, Callback2 listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_privacy);
        // Back presses and outside taps cannot close the dialog, leaving agree or exit as the only
        // ways out.
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rootLayout = findViewById(R.id.ll_root);

        contentText = findViewById(R.id.tv_content);
        content2Text = findViewById(R.id.tv_content2);
        agreeText = findViewById(R.id.tv_agree);
        exitText = findViewById(R.id.tv_exit);
        appNameText = findViewById(R.id.tvAppName);
        content5Text = findViewById(R.id.tv_content5);

        appNameText.setText(getContext().getString(R.string.res_app_name) + "App!");
        content2Text.setText(CommonUtils.convertAppName(content2Text.getText().toString()));
        // Example: on a 1080 px wide screen the root layout becomes 864 px wide; requestLayout
        // makes the changed params take effect.
        rootLayout.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        rootLayout.requestLayout();

        setupAgreementText();

        agreeText.setOnClickListener(this::onAgreeClick);
        exitText.setOnClickListener(this::onExitClick);
    }

    private void onAgreeClick(View view) {
        if (listener != null) {
            listener.onAgree(this);
        }
    }

    private void onExitClick(View view) {
        if (listener != null) {
            listener.onExit(this);
        }
    }

    private void setupAgreementText() {
        // The three titles in this string are found by indexOf below. If the wording here changes
        // without the matching searches, indexOf returns -1 and setSpan throws.
        String str = getContext().getString(R.string.res_app_name)+ "APP服务前，请认真阅读《用户协议》及《隐私权政策》全部条款,我们也向您提供《隐私政策摘要》简要介绍个人信息情况。";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);

        int startIndex = str.indexOf("《用户协议》");
        // Each span paints its range opaque blue 0xff1882FB with no underline, and because the
        // TextView gets LinkMovementMethod, a tap on the range runs onClick.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff1882FB);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                RouterUtils.navigateToUserProtocol();
            }
        }, startIndex, startIndex + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The end offset startIndex2 + 7 is the character count of 《隐私权政策》 including both
        // brackets; the other two spans take their length from the searched string.
        int startIndex2 = str.indexOf("《隐私权政策》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff1882FB);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                RouterUtils.navigateToPrivacy();
            }
        }, startIndex2, startIndex2 + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startIndex3 = str.indexOf("《隐私政策摘要》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff1882FB);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                RouterUtils.navigateToPrivacySimple();
            }
        }, startIndex3, startIndex3 + "《隐私政策摘要》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps would never
        // reach their onClick.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans attached to the text the TextView stores.
        contentText.setText(builder, TextView.BufferType.SPANNABLE);
        content5Text.setText(getContext().getString(R.string.res_app_name)+"将按法律法规要求，采用相应安全保护措施，尽力保障您的合法权益并为您提供更优质的产品和服务。");
    }

    /**
     * Receives both button taps together with the dialog itself, leaving dismissal and any
     * follow-up to the implementer.
     */
    public interface Callback2 {
        void onAgree(PrivacyDialog dialog);

        void onExit(PrivacyDialog dialog);
    }

}
