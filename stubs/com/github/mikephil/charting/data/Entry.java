// Stand-in for MPAndroidChart (not served): Entry, one point of a chart's data.
package com.github.mikephil.charting.data;

/**
 * A point at (x, y).
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
