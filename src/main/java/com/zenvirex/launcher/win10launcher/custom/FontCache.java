/*
 * Loads typefaces from the assets fonts/ folder and memoizes them by file name in a process-wide
 * static map.
 */
package com.zenvirex.launcher.win10launcher.custom;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = fontCache.get(fontName);

        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            } catch (Exception e) {
                // Failures return null without caching anything, so each later call retries the
                // asset load.
                return null;
            }

            fontCache.put(fontName, typeface);
        }

        return typeface;
    }

}
