/*
 * Stand-in for the chart library: the legend keeps the settings it is given.
 */
package com.prilania.mikephil.charting.components;

public class Legend {
    public enum LegendPosition { BELOW_CHART_LEFT, BELOW_CHART_CENTER }

    public enum LegendForm { SQUARE, CIRCLE }

    LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    LegendForm form = LegendForm.SQUARE;
    float formSize = 8f;
    /**
     * The text colour starts at 0 (transparent) in this stub, whereas the library's components
     * start black.
     */
    int textColor;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
