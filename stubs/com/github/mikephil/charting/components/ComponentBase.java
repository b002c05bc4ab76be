// Stand-in for MPAndroidChart (not served): ComponentBase, the settings every chart component shares.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Whether a chart component is shown, and the size and colour of its text.
 */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
