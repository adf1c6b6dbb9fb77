/*
 * Stand-in for achartengine's XYSeries (org.achartengine:achartengine is served by no registry):
 * a titled list of (x, y) points.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    private String title;
    private final List<double[]> points = new ArrayList<>();

    public XYSeries(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Points stay in the order added, with duplicate x kept; achartengine's XYSeries keeps them
     * sorted by x.
     */
    public synchronized void add(double x, double y) {
        points.add(new double[]{x, y});
    }

    public synchronized int getItemCount() {
        return points.size();
    }

    public synchronized double getX(int index) {
        return points.get(index)[0];
    }

    public synchronized double getY(int index) {
        return points.get(index)[1];
    }

    public double getMinX() {
        return bound(0, true);
    }

    public double getMaxX() {
        return bound(0, false);
    }

    public double getMinY() {
        return bound(1, true);
    }

    public double getMaxY() {
        return bound(1, false);
    }

    private synchronized double bound(int axis, boolean min) {
        double result = min ? Double.MAX_VALUE : -Double.MAX_VALUE;
        for (double[] p : points) {
            result = min ? Math.min(result, p[axis]) : Math.max(result, p[axis]);
        }
        return result;
    }
}
