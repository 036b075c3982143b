/*
 * Radio button drawn as a filled dot of its color, with a white ring around it when checked; the
 * standard button and background are removed. Its color is either set explicitly or taken from the
 * last underscore-separated word of its id's resource name.
 */
package com.rensarix.mediapicker.image.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 颜色选项：画一个该颜色的圆点，选中时外加一圈。颜色可设置；未设置时按 id 名末尾的颜色词取
 * （cr_white、cr_black、cr_red、cr_yellow、cr_green、cr_blue、cr_purple）
 */
public class IMGColorRadio extends AppCompatRadioButton {

    private int color = Color.WHITE;
    private boolean colorSet;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setBackground(null);
        // 32 dp in pixels, e.g. 96 at density 3, so the swatch keeps a usable size with no button
        // drawable.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
    }

    public int getColor() {
        // Until setColor is called, the color is looked up from the id name on every call, with
        // the current color as the fallback.
        if (!colorSet && getId() != NO_ID) {
            try {
                String name = getResources().getResourceEntryName(getId());
                // For cr_red the word is red; a name without an underscore is used whole, since
                // lastIndexOf gives -1.
                color = colorOfName(name.substring(name.lastIndexOf('_') + 1), color);
            } catch (Exception ignore) {
                // no resource name: keep the default
            }
        }
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        colorSet = true;
        invalidate();
    }

    private static int colorOfName(String word, int fallback) {
        switch (word) {
            case "white":
                return Color.WHITE;
            case "black":
                return Color.BLACK;
            case "red":
                return Color.parseColor("#F5524F");
            case "yellow":
                return Color.parseColor("#FFC73B");
            case "green":
                return Color.parseColor("#24C73E");
            case "blue":
                return Color.parseColor("#1882FB");
            case "purple":
                return Color.parseColor("#817FFF");
            default:
                return fallback;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Dot radius is 60% of half the shorter side: a 100 by 100 view gives radius 30, a ring of
        // radius 40.5 and a stroke width of 6.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.6f;
        if (isChecked()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius * 0.2f);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 1.35f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getColor());
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
