/*
 * Callback that receives the picked colour as an int value.
 */
package com.zenvirex.launcher.win10launcher.listener;

public interface ColorChooseListener {
    void onColorPicked(int color);
}
