/*
 * Span that applies one typeface, plus subpixel text positioning, to the text it covers, both when
 * the text is drawn and when it is measured.
 */
package app.setup;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that draws and measures text with the given typeface.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    /**
     * Both draw and measure use the same typeface, so the measured width matches the drawn text.
     */
    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
        // Subpixel positioning is OR'ed in, keeping any flags already set.
        ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // This must mirror updateDrawState step for step; a typeface or flag set in only one of
        // the two would make layout widths differ from the drawn glyphs.
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
