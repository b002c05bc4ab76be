// Stand-in for MPAndroidChart (not served): LineData, the lines a line chart shows.
package com.github.mikephil.charting.data;

/**
 * The data sets of one line chart, in the order given.
 */
public class LineData {
    private final LineDataSet[] dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = dataSets;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets[index];
    }

    public int getDataSetCount() {
        return dataSets.length;
    }
}
