// Stand-in for MPAndroidChart (not served): XAxis, the horizontal axis of a chart.
package com.github.mikephil.charting.components;

/**
 * The x axis's place and the angle of its labels.
 */
public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
