/*
 * Draws a line chart: one column per x label, a grid line and label for each y tick, and a
 * polyline with ringed points for each data series. Every onDraw recomputes the y scale and the
 * chart rectangle and stores them in fields. handleTap reuses those stored values for hit testing,
 * so taps map correctly only after a draw with the current size and data. Picking a point or an x
 * label sets selectIndex, redraws with that column highlighted, and reports it through
 * OnItemClick. Null lists, labels and values are skipped.
 */
package com.solnevo.free.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solnevo.free.bean.BrokenLineDimension;
import com.solnevo.free.bean.BrokenLineTrendData;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线趋势图: x 轴文字, y 轴刻度, 每条折线及其点位; 点击点位或 x 轴文字时回调
 */
public class BrokenLineTrendView extends View {

    private BrokenLineTrendData trendData;
    private OnItemClick onItemClick;
    /**
     * Index of the selected x position, -1 for none.
     */
    private int selectIndex = -1;

    private Paint textPaint;
    private Paint gridPaint;
    private Paint linePaint;
    private Paint pointPaint;
    /**
     * Pixels per dp; scales every margin, stroke width and radius below.
     */
    private float density;

    // Chart area and scale of the last draw, used again to find a tapped point.
    private float chartLeft;
    private float chartTop;
    private float chartRight;
    private float chartBottom;
    /**
     * Width of one x column: chart width divided by the label count, or 0 with no labels.
     */
    private float xStep;
    private double minValue;
    private double maxValue;

    public BrokenLineTrendView(Context context) {
        this(context, null);
    }

    public BrokenLineTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 11sp, so the labels follow the user's font size setting.
        textPaint.setTextSize(11 * scaledDensity);
        textPaint.setColor(Color.parseColor("#665d5f"));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.parseColor("#dddddd"));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setBrokenLineTrendData(BrokenLineTrendData trendData) {
        this.trendData = trendData;
        // Cleared so an old selection cannot point past a shorter label list.
        selectIndex = -1;
        invalidate();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the width the parent offers for both exact and at-most specs.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // wrap_content gets a default height of 220dp.
        int height = resolveSize((int) (220 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Null-safe accessors, each returning an empty list when data is missing, so drawing and hit
     * testing need no null checks.
     */
    private List<String> xLabels() {
        if (trendData == null || trendData.mXLineDataList == null)
            return new ArrayList<>();
        return trendData.mXLineDataList;
    }

    private List<Double> yTicks() {
        if (trendData == null || trendData.mYLineDataList == null)
            return new ArrayList<>();
        return trendData.mYLineDataList;
    }

    private List<BrokenLineDimension> dimensions() {
        if (trendData == null || trendData.mDimensionList == null)
            return new ArrayList<>();
        return trendData.mDimensionList;
    }

    /**
     * Centre of a column: with chartLeft 40 and xStep 60, index 2 gives 40 + 60 × 2.5 = 190.
     */
    private float xOf(int index) {
        return chartLeft + xStep * (index + 0.5f);
    }

    /**
     * Maps a value linearly to a pixel height, with higher values nearer the top. With minValue 0,
     * maxValue 100, chartTop 20 and chartBottom 220, the value 50 lands at 220 − 0.5 × 200 = 120.
     * computeScale keeps maxValue above minValue, so there is no division by zero.
     */
    private float yOf(double value) {
        return (float) (chartBottom - (value - minValue) / (maxValue - minValue) * (chartBottom - chartTop));
    }

    /**
     * The y scale runs from the lowest to the highest tick. Without two distinct ticks it runs
     * over the data values instead, and a single value gets one unit either side.
     */
    private void computeScale(List<Double> ticks) {
        // found records whether any non-null value has been seen; until then the first value sets
        // both bounds.
        boolean found = false;
        double min = 0;
        double max = 0;
        List<Double> values = new ArrayList<>();
        values.addAll(ticks);
        // With two or more ticks only the ticks set the range; with fewer, the data values of
        // every series join them.
        if (ticks.size() < 2) {
            for (BrokenLineDimension dimension : dimensions()) {
                if (dimension.mDatasList != null)
                    values.addAll(dimension.mDatasList);
            }
        }
        for (Double value : values) {
            if (value == null)
                continue;
            if (!found || value < min)
                min = value;
            if (!found || value > max)
                max = value;
            found = true;
        }
        // Also covers the case with no values at all: min and max stay 0 and the scale runs from
        // −1 to 1. A single value 5 gives 4 to 6, which puts it at mid-height.
        if (max == min) {
            min -= 1;
            max += 1;
        }
        minValue = min;
        maxValue = max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<String> xLabels = xLabels();
        List<Double> ticks = yTicks();
        // Must come before any yOf call below, since yOf reads minValue and maxValue.
        computeScale(ticks);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The widest tick label sets the left margin; the width of "0" is the minimum when there
        // are no ticks.
        float labelWidth = textPaint.measureText("0");
        for (Double tick : ticks) {
            if (tick != null)
                labelWidth = Math.max(labelWidth, textPaint.measureText(ConvertUtil.getTwoDecimalToString(tick)));
        }
        // The left edge leaves room for the y labels plus 8dp. The bottom leaves one text line
        // plus 10dp for the x labels.
        chartLeft = getPaddingLeft() + labelWidth + 8 * density;
        chartRight = getWidth() - getPaddingRight() - 12 * density;
        chartTop = getPaddingTop() + textHeight / 2 + 4 * density;
        chartBottom = getHeight() - getPaddingBottom() - textHeight - 10 * density;
        // 0 with no labels; handleTap then ignores every tap.
        xStep = xLabels.size() > 0 ? (chartRight - chartLeft) / xLabels.size() : 0;

        // y ticks: a grid line and a right-aligned label each.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(Color.parseColor("#665d5f"));
        for (Double tick : ticks) {
            if (tick == null)
                continue;
            float y = yOf(tick);
            canvas.drawLine(chartLeft, y, chartRight, y, gridPaint);
            // ascent is negative, so subtracting half of ascent plus descent centres the text
            // vertically on the grid line.
            canvas.drawText(ConvertUtil.getTwoDecimalToString(tick), chartLeft - 4 * density,
                    y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        // Axes.
        canvas.drawLine(chartLeft, chartTop, chartLeft, chartBottom, gridPaint);
        canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, gridPaint);

        // Red when no data is set.
        int selectColor = trendData != null ? trendData.mSelectColor : Color.RED;
        // The selected x gets a vertical guide line.
        if (selectIndex >= 0 && selectIndex < xLabels.size()) {
            linePaint.setColor(selectColor);
            // The guide is drawn 1dp wide; the width is set back to 2dp before the series lines
            // are drawn.
            linePaint.setStrokeWidth(1 * density);
            canvas.drawLine(xOf(selectIndex), chartTop, xOf(selectIndex), chartBottom, linePaint);
        }

        // x labels, the selected one in mSelectColor.
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xLabels.size(); i++) {
            textPaint.setColor(i == selectIndex ? selectColor : Color.parseColor("#665d5f"));
            String label = xLabels.get(i) == null ? "" : xLabels.get(i);
            // Subtracting the negative ascent puts the top of the text 6dp below the x axis.
            canvas.drawText(label, xOf(i), chartBottom + 6 * density - fm.ascent, textPaint);
        }

        // Each line, then its points on top.
        linePaint.setStrokeWidth(2 * density);
        for (BrokenLineDimension dimension : dimensions()) {
            if (dimension.mDatasList == null)
                continue;
            // Values past the last label are not drawn, and labels past the last value get no
            // point.
            int count = Math.min(xLabels.size(), dimension.mDatasList.size());
            Path path = new Path();
            boolean started = false;
            for (int i = 0; i < count; i++) {
                Double value = dimension.mDatasList.get(i);
                // A null value leaves out its point, but the path joins the points on either side
                // of it directly.
                if (value == null)
                    continue;
                if (!started) {
                    path.moveTo(xOf(i), yOf(value));
                    started = true;
                } else {
                    path.lineTo(xOf(i), yOf(value));
                }
            }
            linePaint.setColor(dimension.mBrokenLineColor);
            canvas.drawPath(path, linePaint);

            for (int i = 0; i < count; i++) {
                Double value = dimension.mDatasList.get(i);
                if (value == null)
                    continue;
                float x = xOf(i);
                float y = yOf(value);
                // The selected column's point gets a 7dp halo in the select colour behind its
                // rings.
                if (i == selectIndex) {
                    pointPaint.setColor(selectColor);
                    canvas.drawCircle(x, y, 7 * density, pointPaint);
                }
                // Three filled circles of 5dp, 3.5dp and 2dp, drawn largest first so each shows as
                // a ring around the next.
                pointPaint.setColor(dimension.mBrokenPointOutColor);
                canvas.drawCircle(x, y, 5 * density, pointPaint);
                pointPaint.setColor(dimension.mBrokenPointColor);
                canvas.drawCircle(x, y, 3.5f * density, pointPaint);
                pointPaint.setColor(dimension.mBrokenPointIntColor);
                canvas.drawCircle(x, y, 2 * density, pointPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN is what makes the view receive the later ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lets accessibility services and any OnClickListener see the tap.
            performClick();
            handleTap(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A tap within 16dp of a point reports that point; a tap below the x axis reports the x label
     * of its column.
     */
    private void handleTap(float x, float y) {
        List<String> xLabels = xLabels();
        // xStep is 0 before the first draw and when there are no labels; returning here also
        // avoids dividing by it below.
        if (xStep <= 0)
            return;
        float radius = 16 * density;
        // Series are checked in list order and the first point in range wins, so where points
        // overlap the earlier series is reported.
        for (BrokenLineDimension dimension : dimensions()) {
            if (dimension.mDatasList == null)
                continue;
            int count = Math.min(xLabels.size(), dimension.mDatasList.size());
            for (int i = 0; i < count; i++) {
                Double value = dimension.mDatasList.get(i);
                if (value == null)
                    continue;
                float dx = x - xOf(i);
                float dy = y - yOf(value);
                // Compares squared distance with the squared radius, so no square root is needed.
                if (dx * dx + dy * dy <= radius * radius) {
                    selectIndex = i;
                    invalidate();
                    if (onItemClick != null)
                        onItemClick.onBrokenLinePointClick(i, dimension, xLabels);
                    return;
                }
            }
        }
        // Only taps below the x axis and within the chart's width select by column.
        if (y > chartBottom && x >= chartLeft && x < chartRight) {
            // Column from x: with chartLeft 40 and xStep 60, a tap at x 200 gives (200 − 40) / 60
            // = 2.67, truncated to 2.
            int index = (int) ((x - chartLeft) / xStep);
            if (index >= 0 && index < xLabels.size()) {
                selectIndex = index;
                invalidate();
                if (onItemClick != null)
                    onItemClick.onXLinePointClick(index, dimensions(), xLabels);
            }
        }
    }

    public interface OnItemClick {
        void onBrokenLinePointClick(int position, BrokenLineDimension brokenLineDimension, List<String> xLinedatas);

        void onXLinePointClick(int position, List<BrokenLineDimension> brokenLineDimension, List<String> xLinedatas);
    }
}
