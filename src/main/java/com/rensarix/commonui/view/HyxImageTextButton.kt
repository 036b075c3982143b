/*
 * Horizontal LinearLayout, built in code, that shows a 22dp icon, a 4dp gap and a text label. It
 * uses the same type and level scheme as HyxCommonButton: type sets the height and text size, type
 * 4 forces the warning color and background, and level 1 to 3 picks the rest. Icon, text, enabled
 * state and both style values are read once from XML in init. This class does not copy later
 * changes to the layout's enabled state to the label.
 */
package com.rensarix.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rensarix.commonui.R

class HyxImageTextButton(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    private var type = 1

    init {
        val array = context.obtainStyledAttributes(attr, R.styleable.HyxImageTextButton)
        type = array.getInt(R.styleable.HyxImageTextButton_hyxImageTextType, 1)
        val level = array.getInt(R.styleable.HyxImageTextButton_hyxImageTextLevel, 1)
        val txt = array.getString(R.styleable.HyxImageTextButton_android_text)
        val icon = array.getDrawable(R.styleable.HyxImageTextButton_hyxImageTextIcon)
        // android:enabled defaults to true; the label copies this value, and it decides
        // clickability below.
        isEnabled = array.getBoolean(R.styleable.HyxImageTextButton_android_enabled, true)
        array.recycle()
        // 图片
        val image = ImageView(context)
        val imageSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 22f, context.resources.displayMetrics
            ).toInt()
        val lp = LayoutParams(imageSize, imageSize)
        lp.marginEnd =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics
            ).toInt()
        image.setImageDrawable(icon)
        // Added first, so with the default horizontal orientation the icon sits before the text.
        addView(image, lp)
        // 文字
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER_VERTICAL
        addView(textView)
        textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (type == 3) 14f else 16f)
            text = txt
            // The label takes the layout's enabled state so its color state list shows the
            // disabled color; the copy happens only here.
            isEnabled = this@HyxImageTextButton.isEnabled
            setTextColor(
                when {
                    // Type 4 is checked before level, so a warning button ignores hyxCommonLevel.
                    type == 4 -> this@HyxImageTextButton.resources.getColorStateList(
                        R.color.common_ui_color_button_warning
                    )
                    level == 2 -> this@HyxImageTextButton.resources.getColorStateList(
                        R.color.common_ui_color_button_level2
                    )
                    level == 3 -> this@HyxImageTextButton.resources.getColorStateList(
                        R.color.common_ui_color_button_level3
                    )
                    else -> this@HyxImageTextButton.resources.getColorStateList(
                        R.color.common_ui_color_button_level1
                    )
                }
            )
        }

        setBackgroundResource(
            when (type) {
                // Levels outside 1 to 3 fall back to the level 1 background at each size.
                2 -> when (level) {
                    1 -> R.drawable.common_ui_bg_button_middle_level1
                    2 -> R.drawable.common_ui_bg_button_middle_level2
                    3 -> R.drawable.common_ui_bg_button_middle_level3
                    else -> R.drawable.common_ui_bg_button_middle_level1
                }
                3 -> when (level) {
                    1 -> R.drawable.common_ui_bg_button_small_level1
                    2 -> R.drawable.common_ui_bg_button_small_level2
                    3 -> R.drawable.common_ui_bg_button_small_level3
                    else -> R.drawable.common_ui_bg_button_small_level1
                }
                4 -> R.drawable.common_ui_bg_button_big_warning
                else -> when (level) {
                    1 -> R.drawable.common_ui_bg_button_big_level1
                    2 -> R.drawable.common_ui_bg_button_big_level2
                    3 -> R.drawable.common_ui_bg_button_big_level3
                    else -> R.drawable.common_ui_bg_button_big_level1
                }
            }
        )

        if (isEnabled) {
            // A LinearLayout is not clickable by default, so a view inflated disabled stays
            // unclickable unless a caller sets isClickable or a click listener.
            isClickable = true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sets the layout params height on each measure, replacing any XML height with 38dp, 26dp
        // or 44dp; a parent must have assigned layoutParams before measuring.
        layoutParams.apply {
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                when (type) {
                    2 -> 38f
                    3 -> 26f
                    else -> 44f
                },
                context.resources.displayMetrics
            ).toInt()
        }
        // Centers the icon and label inside the fixed height.
        gravity = Gravity.CENTER
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Delegates unchanged, so touch handling is LinearLayout's own.
        return super.onTouchEvent(event)
    }
}
