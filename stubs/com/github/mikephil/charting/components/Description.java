// Stand-in for MPAndroidChart (not served): Description, the text in a chart's corner.
package com.github.mikephil.charting.components;

/**
 * A chart's description; it has only the settings every component has.
 */
public class Description extends ComponentBase {
}
