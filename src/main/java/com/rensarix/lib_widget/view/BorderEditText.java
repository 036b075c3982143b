/*
 * Code-entry box: a numeric EditText limited to six characters fills the frame, and a white
 * LinearLayout with six bordered TextViews is laid over it. On every text change, the whole box
 * row is cleared and refilled with one character per box from the EditText's content. The raw
 * TextWatcher arguments are then forwarded to an optional OnCodeInputListener. setText and reset
 * are the public ways to change the shown code.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensarix.lib_widget.R;

public class BorderEditText extends FrameLayout {

    private static final int DEFAULT_TEXT_LENGTH = 6;

    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() already
     * returns the context here.
     */
    private EditText mEditText = new EditText(getContext());
    private LinearLayout mLinearLayout;
    private OnCodeInputListener mOnCodeInputListener;

    public BorderEditText(Context context) {
        this(context,null);
    }

    public BorderEditText(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BorderEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEditText.setBackground(null);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setCursorVisible(false);
        mEditText.setTextSize(80);
        mEditText.setTextColor(Color.RED);
        mEditText.setTextColor(Color.parseColor("#2F2F2F"));
        // Keeping typed input to DEFAULT_TEXT_LENGTH matches the six boxes, so formatText's
        // getChildAt(i) stays within the child count.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_TEXT_LENGTH)});
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mEditText,layoutParams);

        mLinearLayout = new LinearLayout(getContext());
        mLinearLayout.setBackgroundColor(Color.WHITE);
        // Added after the EditText, so it is drawn on top and hides the EditText's own text and
        // background behind the boxes.
        addView(mLinearLayout,layoutParams);

        // Zero width with weight 1 splits the row evenly among the six boxes, each with 5dp side
        // margins.
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        int margin = dp2Px(5);
        textViewLayoutParams.setMargins(margin,0,margin,0);
        textViewLayoutParams.weight = 1;
        // One box per allowed character; formatText and reset rely on every child of mLinearLayout
        // being a TextView.
        for (int i = 0; i < DEFAULT_TEXT_LENGTH; i++) {
            final TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.bg_edit_stroke);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(22);
            textView.setTextColor(Color.BLACK);
            mLinearLayout.addView(textView,textViewLayoutParams);
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing first and then filling from index 0 means deleted characters leave
                // their boxes empty. For example, text "12" fills the first two boxes and blanks
                // the other four.
                formatText(s);
                if (null != mOnCodeInputListener){
                    // Receives the TextWatcher's onTextChanged arguments unchanged, after the
                    // boxes have been updated.
                    mOnCodeInputListener.onCodeInput(s,start,before,count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void formatText(CharSequence s) {
        reset();
        int length = s.length();
        for (int i = 0; i < length; i++) {
            String c = String.valueOf(s.charAt(i));
            TextView current = (TextView) mLinearLayout.getChildAt(i);
            updateCode(current,c);
        }
    }

    public void setText(CharSequence text){
        mEditText.setText(text);
    }

    public void reset(){
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            TextView textView = (TextView) mLinearLayout.getChildAt(i);
            updateCode(textView,"");
        }
    }

    private void updateCode(TextView textView, String c) {
        textView.setText(c);
    }

    /**
     * Converts dp to pixels with the display density and truncates. At density 2.0, 5dp becomes
     * 10px.
     */
    public int dp2Px(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics());
    }

    public void setOnCodeInputListener(OnCodeInputListener onCodeInputListener) {
        mOnCodeInputListener = onCodeInputListener;
    }

    public interface OnCodeInputListener{
        void onCodeInput(CharSequence s, int start, int before, int count);
    }
}
