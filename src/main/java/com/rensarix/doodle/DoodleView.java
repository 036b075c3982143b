package com.rensarix.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.rensarix.doodle.core.IDoodle;
import com.rensarix.doodle.core.IDoodleColor;
import com.rensarix.doodle.core.IDoodleItem;
import com.rensarix.doodle.core.IDoodlePen;
import com.rensarix.doodle.core.IDoodleSelectableItem;
import com.rensarix.doodle.core.IDoodleShape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 涂鸦视图：底图按视图大小居中缩放显示，其上画出各项（坐标为图片坐标）；触摸交给手势识别；
 * 保存时把各项画到底图的副本上交给监听
 */
@SuppressLint("ViewConstructor")
public class DoodleView extends View implements IDoodle {

    private Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<IDoodleItem> items = new ArrayList<>();
    private float size;
    private IDoodleColor color = new DoodleColor(Color.RED);
    private IDoodlePen pen = DoodlePen.BRUSH;
    private IDoodleShape shape = DoodleShape.HAND_WRITE;
    private DoodleTouchDetector touchDetector;
    private float centerScale = 1f;
    private float transX;
    private float transY;
    private boolean ready;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 换底图，各项不变
     */
    public void replaceBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        this.bitmap = bitmap;
        computeFit(getWidth(), getHeight());
        invalidate();
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        touchDetector = detector;
    }

    private void computeFit(int w, int h) {
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        centerScale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        transX = (w - bitmap.getWidth() * centerScale) / 2f;
        transY = (h - bitmap.getHeight() * centerScale) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeFit(w, h);
        if (!ready && w > 0 && h > 0) {
            ready = true;
            if (size <= 0) {
                size = 30 * getUnitSize();
            }
            if (listener != null) {
                listener.onReady(this);
            }
        }
    }

    /**
     * 视图 x 坐标换成图片坐标
     */
    public float toX(float touchX) {
        return (touchX - transX) / centerScale;
    }

    public float toY(float touchY) {
        return (touchY - transY) / centerScale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(centerScale, centerScale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (IDoodleItem item : items) {
            item.draw(canvas);
        }
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector != null) {
            return touchDetector.onTouchEvent(event) || super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public float getUnitSize() {
        return 1f / centerScale;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public IDoodleColor getColor() {
        return color;
    }

    @Override
    public void setColor(IDoodleColor color) {
        this.color = color;
    }

    @Override
    public IDoodlePen getPen() {
        return pen;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    @Override
    public IDoodleShape getShape() {
        return shape;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        this.shape = shape;
    }

    @Override
    public List<IDoodleItem> getAllItem() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    public void addItem(IDoodleItem item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
            invalidate();
        }
    }

    @Override
    public void removeItem(IDoodleItem item) {
        if (items.remove(item)) {
            invalidate();
        }
    }

    @Override
    public void editItem(IDoodleItem item) {
        if (item instanceof DoodleText && touchDetector != null
                && touchDetector.getListener() instanceof DoodleOnTouchGestureListener) {
            DoodleOnTouchGestureListener.ISelectionListener selection =
                    ((DoodleOnTouchGestureListener) touchDetector.getListener()).getSelectionListener();
            if (selection != null) {
                selection.onEditText(this, ((DoodleText) item).getText());
            }
        }
    }

    @Override
    public void refresh() {
        invalidate();
    }

    /**
     * 底图副本加上各项（不画选中框）交给监听
     */
    @Override
    public void save() {
        if (bitmap == null) {
            return;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (IDoodleItem item : items) {
            boolean selected = item instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) item).isSelected();
            if (selected) {
                ((IDoodleSelectableItem) item).setSelected(false);
            }
            item.draw(canvas);
            if (selected) {
                ((IDoodleSelectableItem) item).setSelected(true);
            }
        }
        if (listener != null) {
            listener.onSaved(this, result, this::invalidate);
        }
    }
}
