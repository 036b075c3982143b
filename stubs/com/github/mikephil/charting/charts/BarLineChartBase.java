/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): charts on x and y axes: computes the axis
 * ranges, draws grid, left axis labels, x labels (through the x axis renderer), bars and lines,
 * values and the selected point; zoom and moveViewToX choose the visible x range.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected float mExtraBottomOffset;
    protected float mScaleX = 1f;
    protected float mViewStartX = Float.NaN;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mXMin;
    private float mXMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /**
     * The scale flags are only stored in this stub and nothing reads them, since the view has no
     * pinch or drag gestures; in the library they gate touch zooming.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    /**
     * Multiplies the x zoom by scaleX (never below the whole range), keeping pixel x under the same
     * value when the view has been laid out.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float before = mScaleX;
        // Only the x zoom is kept here, and scaleY and y are ignored, while the library zooms both
        // axes around the given point.
        mScaleX = Math.max(1f, mScaleX * (scaleX <= 0 ? 1f : scaleX));
        if (mScaleX != before && getWidth() > 0) {
            float value = mLeftAxisTransformer.valueX(x);
            float range = (mXMax - mXMin) / mScaleX;
            mViewStartX = value - range * (x - mViewPortHandler.contentLeft())
                    / Math.max(1f, mViewPortHandler.getContentRect().width());
        }
        invalidate();
    }

    /**
     * Scrolls so the visible range starts at xValue.
     */
    public void moveViewToX(float xValue) {
        mViewStartX = xValue;
        invalidate();
    }

    protected abstract List<DataSet<? extends Entry>> getBarSets();

    protected abstract List<DataSet<? extends Entry>> getLineSets();

    protected abstract float getBarWidth();

    private void calculate() {
        boolean hasBars = !getBarSets().isEmpty();
        float dataXMin = mData.getXMin() - (hasBars ? 0.5f : 0f);
        float dataXMax = mData.getXMax() + (hasBars ? 0.5f : 0f);
        mXAxis.calculate(dataXMin, dataXMax);
        mXMin = mXAxis.getAxisMinimum();
        mXMax = mXAxis.getAxisMaximum();
        // Each y range here always includes zero and gets no padding at its ends, unlike the
        // library's YAxis, which pads top and bottom by a percentage by default.
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float min = 0f;
            float max = 0f;
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getAxisDependency() == axis.getAxisDependency() && set.getEntryCount() > 0) {
                    min = Math.min(min, set.getYMin());
                    max = Math.max(max, set.getYMax());
                }
            }
            axis.calculate(min, max);
        }
        float range = (mXMax - mXMin) / mScaleX;
        float start = Float.isNaN(mViewStartX) ? mXMin : Math.max(mXMin, Math.min(mViewStartX, mXMax - range));
        mLeftAxisTransformer.prepareMatrixValuePx(start, range, mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(),
                mAxisLeft.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(start, range, mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum(),
                mAxisRight.getAxisMinimum());
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return Utils.convertDpToPixel(8f);
        }
        mLabelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        return mLabelPaint.measureText(axis.getFormattedLabel(axis.getAxisMaximum())) + Utils.convertDpToPixel(10f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        calculate();
        float bottom = Utils.convertDpToPixel(8f + mExtraBottomOffset);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            bottom += Utils.convertDpToPixel(mXAxis.getTextSize() + Math.max(0f, mXAxis.getYOffset()) + 4f);
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), labelWidth(mAxisLeft), Utils.convertDpToPixel(8f),
                labelWidth(mAxisRight), bottom);
        calculate();
        drawGridAndLabels(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawGridAndLabels(canvas, mAxisRight, mRightAxisTransformer, false);
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (DataSet<? extends Entry> set : getBarSets()) {
            drawBars(canvas, (BarDataSet) set);
        }
        for (DataSet<? extends Entry> set : getLineSets()) {
            drawLine(canvas, (LineDataSet) set);
        }
        drawHighlight(canvas);
        canvas.restore();
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas, xLabelPositions());
    }

    private void drawGridAndLabels(Canvas canvas, YAxis axis, Transformer trans, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        mGridPaint.setColor(axis.getGridColor());
        float[] dash = axis.getGridDashedLine();
        mGridPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
        mLabelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            // Grid lines and labels are spread evenly over the range by count and ignore
            // granularity, whereas the library rounds the interval to readable steps.
            float value = axis.getAxisMinimum() + (axis.getAxisMaximum() - axis.getAxisMinimum()) * i / Math.max(1, count - 1);
            float y = trans.pixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? mViewPortHandler.contentLeft() - Utils.convertDpToPixel(5f)
                        : mViewPortHandler.contentRight() + Utils.convertDpToPixel(5f);
                canvas.drawText(axis.getFormattedLabel(value), x, y, mLabelPaint);
            }
        }
    }

    private float[] xLabelPositions() {
        List<Float> xs = new ArrayList<>();
        // X labels sit at the first data set's entry positions, not at axis intervals as in the
        // library.
        if (!mData.getDataSets().isEmpty()) {
            DataSet<? extends Entry> first = mData.getDataSets().get(0);
            for (Entry e : first.getEntries()) {
                xs.add(e.getX());
            }
        }
        int count = mXAxis.getLabelCount();
        List<Float> chosen = xs;
        if (mXAxis.isForceLabelsEnabled() && xs.size() > count) {
            chosen = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                chosen.add(xs.get(count == 1 ? 0 : Math.round((xs.size() - 1) * i / (float) (count - 1))));
            }
        }
        float[] out = new float[chosen.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = chosen.get(i);
        }
        return out;
    }

    private void drawBars(Canvas canvas, BarDataSet set) {
        Transformer trans = getTransformer(set.getAxisDependency());
        float half = getBarWidth() / 2f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            RectF r = new RectF(trans.pixelX(e.getX() - half), trans.pixelY(Math.max(0f, e.getY()) * mPhaseY),
                    trans.pixelX(e.getX() + half), trans.pixelY(Math.min(0f, e.getY())));
            int[] gradient = set.getGradientColor();
            mPaint.setShader(gradient == null ? null
                    : new LinearGradient(0, r.bottom, 0, r.top, gradient[0], gradient[1], Shader.TileMode.CLAMP));
            mPaint.setColor(set.getColor(i));
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(r, mPaint);
            mPaint.setShader(null);
            drawValue(canvas, set, e, (r.left + r.right) / 2f, r.top);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        Transformer trans = getTransformer(set.getAxisDependency());
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        Path path = new Path();
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = trans.pixelX(e.getX());
            // Only mPhaseY animates lines and bars here and mPhaseX is unused, while the library
            // reveals entries along x during an x animation.
            float y = trans.pixelY(e.getY() * mPhaseY);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER || set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // CUBIC_BEZIER is drawn like HORIZONTAL_BEZIER, with control points at the
                // horizontal midpoint, while the library shapes cubic curves by the set's cubic
                // intensity.
                float mid = (prevX + x) / 2f;
                path.cubicTo(mid, prevY, mid, y, x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            float base = trans.pixelY(0f);
            fill.lineTo(prevX, base);
            fill.lineTo(trans.pixelX(set.getEntryForIndex(0).getX()), base);
            fill.close();
            if (set.getFillDrawable() != null) {
                canvas.save();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                set.getFillDrawable().draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(path, mPaint);
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = trans.pixelX(e.getX());
            float y = trans.pixelY(e.getY() * mPhaseY);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, Utils.convertDpToPixel(3f), mPaint);
            }
            drawValue(canvas, set, e, x, y);
        }
    }

    private void drawValue(Canvas canvas, DataSet<? extends Entry> set, Entry e, float x, float top) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, top - Utils.convertDpToPixel(4f), mValuePaint);
    }

    private void drawHighlight(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() >= mData.getDataSetCount()) {
                continue;
            }
            DataSet<? extends Entry> set = mData.getDataSets().get(h.getDataSetIndex());
            Transformer trans = getTransformer(set.getAxisDependency());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            mPaint.setColor(set.getHighLightColor());
            float[] dash = set instanceof LineDataSet ? ((LineDataSet) set).getHighlightDash() : null;
            mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            // Each highlight here is one vertical line; the library draws a translucent rectangle
            // over a selected bar and, for line sets, also a horizontal line by default.
            float x = trans.pixelX(h.getX());
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mPaint);
            mPaint.setPathEffect(null);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!mViewPortHandler.getContentRect().contains(x, y)) {
            return null;
        }
        float value = mLeftAxisTransformer.valueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            DataSet<? extends Entry> set = sets.get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                // Only x distance counts, and the first of equal distances wins, whereas the
                // library's highlighter also weighs the y distance in pixels.
                float d = Math.abs(e.getX() - value);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        DataSet<? extends Entry> set = mData.getDataSets().get(h.getDataSetIndex());
        for (Entry e : set.getEntries()) {
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }
}
