/*
 * Draws a two-step progress bar for WeChat activation, inflating its layout into itself and
 * keeping the divider, icon and label of each step. setStep lights finished steps in the blue text
 * colour.
 */
package com.rensarix.lanzhi_mine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensarix.lanzhi_mine.R;

public class WeiXinStepView extends ConstraintLayout {

    private View firstDivider;
    private View secondDivider;
    private ImageView legalIcon;
    private ImageView merchantIcon;
    private TextView legalText;
    private TextView merchantText;

    /**
     * Only the two-argument constructor is given, the one used when inflating from XML; the
     * children are looked up once, right after inflation.
     */
    public WeiXinStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_mine_weixin_activation_step, this);
        firstDivider = findViewById(R.id.divider1);
        secondDivider = findViewById(R.id.divider2);
        legalIcon = findViewById(R.id.iv_legal);
        merchantIcon = findViewById(R.id.iv_merchant);
        legalText = findViewById(R.id.tv_legal);
        merchantText = findViewById(R.id.tv_merchant);
    }

    /**
     * 设置步态条，设置步骤
     * @param step 1-2
     */
    public void setStep(int step) {
        // Case 2 has no break and falls into case 1, so setStep(2) colours divider2 and the
        // merchant icon and text, then divider1 and the legal icon and text. Any other value, such
        // as 0 or 3, changes nothing, and no step that is already lit is reset.
        switch (step) {
            case 2:
                secondDivider.setBackgroundColor(getResources().getColor(R.color.text_blue));
                merchantIcon.setImageResource(R.mipmap.ic_auth_weixin_step_merchant);
                merchantText.setTextColor(getResources().getColor(R.color.text_blue));
                // 第二步也点亮第一步
            case 1:
                firstDivider.setBackgroundColor(getResources().getColor(R.color.text_blue));
                legalIcon.setImageResource(R.mipmap.ic_auth_weixin_step_legal);
                legalText.setTextColor(getResources().getColor(R.color.text_blue));
            default:
                break;
        }
    }

}
