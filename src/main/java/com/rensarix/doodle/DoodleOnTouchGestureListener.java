package com.rensarix.doodle;

import android.view.MotionEvent;

import com.rensarix.doodle.core.IDoodle;
import com.rensarix.doodle.core.IDoodleItem;
import com.rensarix.doodle.core.IDoodleSelectableItem;

import cn.forward.androids.ScaleGestureDetectorApi27;

/**
 * 涂鸦视图的手势：点按交给选择监听（选中或编辑某项），点在空白处取消选中；拖动移动选中项；
 * 双击选中项进入编辑；双指缩放由子类处理（默认不缩放画布）
 */
public class DoodleOnTouchGestureListener implements DoodleTouchDetector.IOnTouchGestureListener {

    /**
     * 选中与编辑的回调
     */
    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem item, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);

        void onEditText(IDoodle doodle, String oldText);
    }

    private final DoodleView doodleView;
    private final ISelectionListener selectionListener;
    private IDoodleSelectableItem selectedItem;

    public DoodleOnTouchGestureListener(DoodleView doodleView, ISelectionListener listener) {
        this.doodleView = doodleView;
        this.selectionListener = listener;
    }

    public ISelectionListener getSelectionListener() {
        return selectionListener;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * 选中 item（null 为取消选中），原选中项取消选中
     */
    public void setSelectedItem(IDoodleSelectableItem item) {
        IDoodleSelectableItem old = selectedItem;
        selectedItem = item;
        if (old != null && old != item) {
            old.setSelected(false);
            if (selectionListener != null) {
                selectionListener.onSelectedItem(doodleView, old, false);
            }
        }
        if (item != null) {
            item.setSelected(true);
            if (selectionListener != null) {
                selectionListener.onSelectedItem(doodleView, item, true);
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        float x = doodleView.toX(e.getX());
        float y = doodleView.toY(e.getY());
        if (selectionListener != null) {
            selectionListener.onCreateSelectableItem(doodleView, x, y);
        }
        if (selectedItem != null && !selectedItem.contains(x, y)) {
            boolean hit = false;
            for (IDoodleItem item : doodleView.getAllItem()) {
                if (item == selectedItem) {
                    continue;
                }
                if (item instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) item).contains(x, y)) {
                    hit = true;
                    break;
                }
            }
            if (!hit) {
                setSelectedItem(null);
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float x = doodleView.toX(e.getX());
        float y = doodleView.toY(e.getY());
        if (selectedItem != null && selectedItem.isInEditArea(x, y)) {
            doodleView.editItem(selectedItem);
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (selectedItem == null) {
            return false;
        }
        float unit = doodleView.getUnitSize();
        selectedItem.setLocation(selectedItem.getLocationX() - distanceX * unit,
                selectedItem.getLocationY() - distanceY * unit);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi27 detector) {
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi27 detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi27 detector) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
