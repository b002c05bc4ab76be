// Stand-in for MPAndroidChart (not served): Legend, the key of a chart's data sets.
package com.github.mikephil.charting.components;

/**
 * A chart's legend; it has only the settings every component has.
 */
public class Legend extends ComponentBase {
}
