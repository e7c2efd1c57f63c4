/*
 * Holds a color int paired with a flag marking whether it counts as the default color; both start
 * from the constructor's values and can be changed through setters.
 */
package com.zenvirex.launcher.win10launcher.models;

public class ResObject {

    private int color;
    private boolean isDefaultColor;

    public ResObject(int color, boolean isDefaultColor) {
        this.color = color;
        this.isDefaultColor = isDefaultColor;
    }

    public int getColor() {
        return color;
    }

    public boolean isDefaultColor() {
        return isDefaultColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDefaultColor(boolean defaultColor) {
        isDefaultColor = defaultColor;
    }
}
