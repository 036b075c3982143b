package com.rensarix.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.rensarix.doodle.core.IDoodle;
import com.rensarix.doodle.core.IDoodleColor;
import com.rensarix.doodle.core.IDoodleSelectableItem;

/**
 * 文字项：位置 (x, y) 为文字左上角，大小为字号（图片像素）；选中时画出边框
 */
public class DoodleText implements IDoodleSelectableItem {

    private final IDoodle doodle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private String text;
    private float size;
    private IDoodleColor color;
    private float x;
    private float y;
    private boolean selected;

    public DoodleText(IDoodle doodle, String text, float size, IDoodleColor color, float x, float y) {
        this.doodle = doodle;
        this.text = text == null ? "" : text;
        this.size = size;
        this.color = color;
        this.x = x;
        this.y = y;
        resetBounds();
    }

    private void resetBounds() {
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The line is at least as high as the text size (font metrics can be empty off a device).
        bounds.set(0, 0, (int) Math.ceil(paint.measureText(text)), (int) Math.ceil(Math.max(fm.descent - fm.ascent, size)));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        resetBounds();
        refresh();
    }

    private void refresh() {
        if (doodle != null) {
            doodle.refresh();
        }
    }

    @Override
    public IDoodle getDoodle() {
        return doodle;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = Math.max(1f, size);
        resetBounds();
        refresh();
    }

    @Override
    public IDoodleColor getColor() {
        return color;
    }

    @Override
    public void setColor(IDoodleColor color) {
        this.color = color;
        refresh();
    }

    @Override
    public float getLocationX() {
        return x;
    }

    @Override
    public float getLocationY() {
        return y;
    }

    @Override
    public void setLocation(float x, float y) {
        this.x = x;
        this.y = y;
        refresh();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        refresh();
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public boolean contains(float px, float py) {
        return px >= x && px <= x + bounds.width() && py >= y && py <= y + bounds.height();
    }

    @Override
    public boolean isInEditArea(float px, float py) {
        return contains(px, py);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.FILL);
        if (color != null) {
            color.config(this, paint);
        }
        canvas.drawText(text, x, y - paint.getFontMetrics().ascent, paint);
        if (selected) {
            Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(Math.max(1f, size / 20f));
            frame.setColor(0x88FFFFFF);
            canvas.drawRect(x, y, x + bounds.width(), y + bounds.height(), frame);
        }
    }
}
