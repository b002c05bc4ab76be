// Stand-in for MPAndroidChart (not served): LineDataSet, one labelled line of a line chart.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The points of one line and the line's label.
 */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }
}
