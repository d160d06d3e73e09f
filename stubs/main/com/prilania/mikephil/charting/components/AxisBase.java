/*
 * Stand-in for the chart library that ChartProxy draws with, which no registry serves under this
 * package: an axis keeps the settings it is given.
 */
package com.prilania.mikephil.charting.components;

public class AxisBase {
    boolean enabled = true;
    boolean drawGridLines = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }
}
