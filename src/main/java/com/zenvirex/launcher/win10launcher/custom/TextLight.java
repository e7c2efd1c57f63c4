/*
 * A plain text view whose constructors each set its typeface to the cached asset font from
 * FontCache.
 */
package com.zenvirex.launcher.win10launcher.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextLight extends TextView {

    public TextLight(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TextLight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TextLight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * Runs after super() has applied XML attributes, so it replaces any typeface from the layout;
     * a null from a failed load is passed on unchanged.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("segoeui_0.ttf", context);
        setTypeface(customFont);
    }

}
