/*
 * Callbacks to pick a picture and to save a bitmap together with a name.
 */
package com.zenvirex.launcher.win10launcher.listener;

import android.graphics.Bitmap;

public interface UserSettingHelper {
    void pictureSelect();
    void saveInfo(Bitmap bitmap, String name);
}
