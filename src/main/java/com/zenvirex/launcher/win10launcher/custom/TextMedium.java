/*
 * A text view that, in each constructor, takes the same asset font file as TextLight from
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
public class TextMedium extends TextView {

    public TextMedium(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TextMedium(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TextMedium(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * Called after the superclass has read XML attributes so this font overrides layout styling;
     * if loading fails, setTypeface receives null and the load is tried again next time.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("segoeui_0.ttf", context);
        setTypeface(customFont);
    }

}
