// Stand-in for MPAndroidChart (not served): YAxis, a vertical axis of a chart.
package com.github.mikephil.charting.components;

/**
 * A vertical axis; it has only the settings every axis has.
 */
public class YAxis extends AxisBase {
}
