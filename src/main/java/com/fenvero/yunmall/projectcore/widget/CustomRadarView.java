/*
 * Each draw goes in order: the web of layers and axes, the axis titles, each data set as a
 * translucent polygon with outline and point dots, then the legend. All geometry is computed from
 * the view's size at draw time; the setters only store paints, colours, titles and data without
 * invalidating, and update() requests the redraw. One shared Path is rebuilt by polygon() right
 * before each shape is drawn, and the x, y and angle helpers place every vertex on the same axis
 * directions.
 */
package com.fenvero.yunmall.projectcore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A radar chart: one axis per title, the layers of the web (filled with the layer colours, outer
 * first), the title at the end of each axis, one polygon per named data set (a later setData with
 * the same name replaces it) and a legend of the set names below. Values are scaled to 100, or to
 * the largest value rounded up to ten when one is larger. Colours are given as resource ids;
 * update() redraws.
 */
public class CustomRadarView extends View {
    private static final int DEFAULT_LAYERS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every polygon; polygon() resets and refills it, so each shape must be drawn
     * before the next polygon() call.
     */
    private final Path path = new Path();
    private float overLineWidth;
    /**
     * Resolved colour values, not resource ids; an empty array makes onDraw draw DEFAULT_LAYERS
     * outline-only layers.
     */
    private int[] layerColors = new int[0];
    private String[] titles = new String[0];
    /**
     * Insertion order fixes the drawing and legend order, by the first setData of each name;
     * dataColors always holds the same keys.
     */
    private final Map<String, double[]> dataSets = new LinkedHashMap<>();
    private final Map<String, Integer> dataColors = new LinkedHashMap<>();

    public CustomRadarView(Context context) {
        this(context, null);
    }

    public CustomRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.parseColor("#4D4D4D"));
        textPaint.setTextSize(13 * density);
        linesPaint.setStyle(Paint.Style.STROKE);
        // At least one pixel so the web stays visible on low-density screens: density 0.75 still
        // gives 1.
        linesPaint.setStrokeWidth(Math.max(1, density));
        linesPaint.setColor(Color.parseColor("#C0CEFF"));
        layerPaint.setStyle(Paint.Style.FILL);
        overLineWidth = 2 * density;
    }

    public void setTextPaintSize(float sizePx) {
        textPaint.setTextSize(sizePx);
    }

    public void setTextPaintColor(int colorRes) {
        textPaint.setColor(color(colorRes));
    }

    public void setLinesPaintColor(int colorRes) {
        linesPaint.setColor(color(colorRes));
    }

    /** The stroke width of the data polygons' outlines, drawn over the web. */
    public void setLinesPaintOverLine(float widthPx) {
        overLineWidth = widthPx;
    }

    /** The fill colours of the web's layers, outermost first; their count is the number of layers. */
    public void setLayercolor(int[] colorRes) {
        // A null array leaves no colours, so onDraw falls back to five unfilled layers.
        layerColors = new int[colorRes == null ? 0 : colorRes.length];
        for (int i = 0; i < layerColors.length; i++) {
            layerColors[i] = color(colorRes[i]);
        }
    }

    public void setTitles(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
    }

    public void setData(String name, double[] data, int colorRes) {
        // Null data is stored as empty; every point of that set then reads as 0 and sits at the
        // centre.
        dataSets.put(name, data == null ? new double[0] : data);
        dataColors.put(name, color(colorRes));
    }

    public void update() {
        invalidate();
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 300dp each way; resolveSize caps it under an AT_MOST spec and takes an EXACTLY
        // spec as given.
        int size = (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titles.length;
        // With no titles there are no axes, so nothing is drawn, not even the legend.
        if (count == 0) {
            return;
        }
        float textSize = textPaint.getTextSize();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Two text heights are reserved below the chart for the legend, only when a data set
        // exists.
        float legendHeight = dataSets.isEmpty() ? 0 : textSize * 2;
        float chartHeight = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float labelWidth = 0;
        for (String title : titles) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(String.valueOf(title)));
        }
        // Leaves room for the widest title plus one text size at each side, and 1.8 text sizes
        // above and below: width 600, widest title 80, text 30 gives 300 - 80 - 30 = 190
        // horizontally.
        float radius = Math.min(width / 2 - labelWidth - textSize, chartHeight / 2 - textSize * 1.8f);
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + chartHeight / 2;

        // the web: layers from the outside in, then the axes
        int layers = layerColors.length > 0 ? layerColors.length : DEFAULT_LAYERS;
        for (int layer = 0; layer < layers; layer++) {
            // Radii step down evenly: 5 layers at radius 200 give 200, 160, 120, 80, 40, and each
            // inner fill paints over the outer ones.
            float r = radius * (layers - layer) / layers;
            polygon(cx, cy, r, null, count);
            // Layers beyond the colour list get only an outline.
            if (layer < layerColors.length) {
                layerPaint.setColor(layerColors[layer]);
                canvas.drawPath(path, layerPaint);
            }
            canvas.drawPath(path, linesPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), linesPaint);
        }

        // the titles at the axes' ends
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            // Titles sit half a text size beyond the end of their axis.
            float tx = x(cx, radius + textSize * 0.5f, i, count);
            float ty = y(cy, radius + textSize * 0.5f, i, count);
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            // Alignment follows the axis direction, so text grows away from the chart:
            // right-pointing axes align left, left-pointing ones right, near-vertical ones (within
            // 0.1) centred.
            textPaint.setTextAlign(cos > 0.1 ? Paint.Align.LEFT : cos < -0.1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            // Ascent is negative, so below the centre the text hangs from ty, above it sits on ty,
            // and beside it is vertically centred on ty.
            float baseline = sin > 0.1 ? ty - metrics.ascent : sin < -0.1 ? ty - metrics.descent
                    : ty - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(String.valueOf(titles[i]), tx, baseline, textPaint);
        }

        // the data sets
        double max = 100;
        // Values past the last axis still count toward the maximum even though they are never
        // drawn.
        for (double[] values : dataSets.values()) {
            for (double value : values) {
                max = Math.max(max, value);
            }
        }
        if (max > 100) {
            // Rounds the scale up to a multiple of ten: a largest value of 123 gives 130, while
            // 130 stays 130.
            max = Math.ceil(max / 10) * 10;
        }
        for (Map.Entry<String, double[]> entry : dataSets.entrySet()) {
            double[] values = entry.getValue();
            float[] scale = new float[count];
            for (int i = 0; i < count; i++) {
                // Missing values count as 0, and each ratio is clamped to 0..1 so negatives sit at
                // the centre: 65 of 130 puts the point halfway out.
                double value = i < values.length ? values[i] : 0;
                scale[i] = (float) Math.max(0, Math.min(1, value / max));
            }
            // Every name in dataSets has a colour, since setData always fills both maps together.
            int color = dataColors.get(entry.getKey());
            polygon(cx, cy, radius, scale, count);
            dataPaint.setStyle(Paint.Style.FILL);
            dataPaint.setColor(color);
            // Fill at alpha 60 of 255 keeps the web visible beneath; setAlpha must follow
            // setColor, which replaces the alpha.
            dataPaint.setAlpha(60);
            canvas.drawPath(path, dataPaint);
            dataPaint.setStyle(Paint.Style.STROKE);
            dataPaint.setStrokeWidth(overLineWidth);
            dataPaint.setAlpha(255);
            canvas.drawPath(path, dataPaint);
            // The points are filled dots of radius 1.5 outline widths at each scaled vertex.
            dataPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(x(cx, radius * scale[i], i, count), y(cy, radius * scale[i], i, count),
                        overLineWidth * 1.5f, dataPaint);
            }
        }

        // the legend: a colour square and the name of each data set, centred below the chart
        if (!dataSets.isEmpty()) {
            float square = textSize * 0.8f;
            float gap = textSize * 0.4f;
            float total = 0;
            for (String name : dataSets.keySet()) {
                // Each legend entry takes square, gap, name and one text size of spacing; the
                // spacing after the last entry is taken off next.
                total += square + gap + textPaint.measureText(String.valueOf(name)) + textSize;
            }
            total -= textSize;
            // Centres the row: width 600 and total 200 start it 200px in from the left padding.
            float lx = getPaddingLeft() + (width - total) / 2;
            float ly = getPaddingTop() + chartHeight + legendHeight / 2;
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (String name : dataSets.keySet()) {
                dataPaint.setColor(dataColors.get(name));
                canvas.drawRect(lx, ly - square / 2, lx + square, ly + square / 2, dataPaint);
                lx += square + gap;
                // The name is vertically centred on ly, the same line as the square's centre.
                canvas.drawText(String.valueOf(name), lx, ly - (metrics.ascent + metrics.descent) / 2, textPaint);
                lx += textPaint.measureText(String.valueOf(name)) + textSize;
            }
        }
    }

    /** Sets path to the polygon through each axis at radius (times scale[i] when scale is given). */
    private void polygon(float cx, float cy, float radius, float[] scale, int count) {
        // Resetting starts a fresh contour instead of adding to the previous polygon.
        path.reset();
        for (int i = 0; i < count; i++) {
            float r = scale == null ? radius : radius * scale[i];
            if (i == 0) {
                path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
            } else {
                path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
        }
        path.close();
    }

    /** The first axis points up, the others follow clockwise. */
    private static double angle(int i, int count) {
        // Screen y grows downward, so -π/2 points axis 0 straight up; with 4 axes they point up,
        // right, down, left.
        return -Math.PI / 2 + 2 * Math.PI * i / count;
    }

    private static float x(float cx, float r, int i, int count) {
        return (float) (cx + r * Math.cos(angle(i, count)));
    }

    private static float y(float cy, float r, int i, int count) {
        return (float) (cy + r * Math.sin(angle(i, count)));
    }
}
