/*
 * Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, served only by JitPack): the overlay of one guide page: the background
 * colour with the highlights cut out, the page layout and the guides beside the highlights.
 */
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

public class GuideLayout extends FrameLayout {

    private final GuidePage page;
    private final Runnable onRemove;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean removed;

    @SuppressLint("ViewConstructor")
    GuideLayout(Context context, GuidePage page, Runnable onRemove) {
        super(context);
        this.page = page;
        this.onRemove = onRemove;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        if (page.getLayoutRes() != 0) {
            View content = LayoutInflater.from(context).inflate(page.getLayoutRes(), this, false);
            addView(content);
            for (int id : page.getClickToDismissIds()) {
                View v = content.findViewById(id);
                if (v != null) {
                    v.setOnClickListener(x -> remove());
                }
            }
        }
        setOnClickListener(v -> {
            if (page.isEverywhereCancelable()) {
                remove();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            for (HighLight highLight : page.getHighLights()) {
                RelativeGuide guide = page.getRelativeGuide(highLight);
                if (guide != null) {
                    addView(guide.getGuideLayout(this, highLight.getRectF(this)));
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(page.getBackgroundColor());
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(this);
            switch (highLight.shape()) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
                    break;
                case OVAL:
                    canvas.drawOval(rect, clearPaint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.round(), highLight.round(), clearPaint);
                    break;
                default:
                    canvas.drawRect(rect, clearPaint);
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (HighLight highLight : page.getHighLights()) {
                View.OnClickListener listener = page.getOnClickListener(highLight);
                if (listener != null && highLight.getRectF(this).contains(event.getX(), event.getY())) {
                    listener.onClick(this);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Takes this page away; the guide goes on to its next page.
     */
    public void remove() {
        if (removed) {
            return;
        }
        removed = true;
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        onRemove.run();
    }
}
