/*
 * Draws TextView text thicker than normal by switching its paint to fill-and-stroke just before
 * each draw.
 */
package com.ts.tuishan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in a medium weight: between normal and bold, by stroking the glyphs thinly.
 */
public class MediumBoldTextView extends AppCompatTextView {

    /**
     * In pixels; not scaled by screen density.
     */
    private static final float STROKE_WIDTH = 1.0f;

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // The view's own paint is changed on every draw, so the style holds even if something
        // resets it between draws.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        super.onDraw(canvas);
    }
}
