/*
 * Stand-in for achartengine's GraphicalView (org.achartengine:achartengine is served by no registry):
 * a plain View that draws each series as a line scaled to the view, with the renderer's colour and
 * width and its fill below the line.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Draws only the lines and fills, with no axes, labels, legend or touch zoom, and scales each
 * series on its own with y widened to include 0; achartengine draws those parts and shares axes
 * across series.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(renderer.getMarginsColor());
        int w = getWidth();
        int h = getHeight();
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) renderer.getSeriesRendererAt(s);
            int n = series.getItemCount();
            if (n == 0) {
                continue;
            }
            double minX = series.getMinX(), maxX = series.getMaxX();
            double maxY = Math.max(series.getMaxY(), 0), minY = Math.min(series.getMinY(), 0);
            double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
            Path line = new Path();
            for (int i = 0; i < n; i++) {
                float x = (float) ((series.getX(i) - minX) / spanX * w);
                float y = (float) (h - (series.getY(i) - minY) / spanY * h);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            // Each fill goes down to the bottom edge whatever its Type, where achartengine fills
            // ABOVE up to the top.
            for (XYSeriesRenderer.FillOutsideLine fill : seriesRenderer.getFillOutsideLine()) {
                Path area = new Path(line);
                area.lineTo((float) ((series.getX(n - 1) - minX) / spanX * w), h);
                area.lineTo((float) ((series.getX(0) - minX) / spanX * w), h);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fill.getColor());
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            canvas.drawPath(line, paint);
        }
    }
}
