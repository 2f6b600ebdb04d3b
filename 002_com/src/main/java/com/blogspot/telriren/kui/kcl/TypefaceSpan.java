/*
 * Applies one font asset's typeface, loaded once when the span is built, to both the paint that
 * draws the spanned text and the paint that measures it, and turns on subpixel text positioning
 * for both.
 */
package com.blogspot.telriren.kui.kcl;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that draws and measures text with the typeface of a font asset.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Context context, String asset) {
        typeface = Typeface.createFromAsset(context.getAssets(), asset);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
        ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring gets the same typeface and flag as drawing, so the widths that layout computes
        // match the glyphs that are drawn.
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
