/*
 * Stand-in for the chart library: the y axis.
 */
package com.prilania.mikephil.charting.components;

public class YAxis extends AxisBase {
}
