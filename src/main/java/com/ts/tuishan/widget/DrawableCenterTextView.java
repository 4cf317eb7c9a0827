/*
 * Centres a single left or right compound drawable together with the text. init fixes the
 * horizontal gravity to the drawable's side, so TextView lays drawable and text against that edge.
 * onDraw then measures drawable, padding and widest text line and shifts the whole drawing by half
 * the leftover space. When both or neither side drawable is set, gravity is left as it is and
 * drawing is untouched.
 */
package com.ts.tuishan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose left (or right) compound drawable stays next to the text, drawable and text being
 * centred together horizontally (a plain TextView pins the drawable to the edge of the view).
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The text is laid out against the drawable's side and the whole body is shifted in onDraw,
     * so the horizontal gravity must be that side; the vertical gravity from the layout is kept.
     */
    private void init() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable[] relative = getCompoundDrawablesRelative();
        // Relative (start/end) drawables are checked too, since a layout may set them instead of
        // left/right.
        boolean hasLeft = drawables[0] != null || relative[0] != null;
        boolean hasRight = drawables[2] != null || relative[2] != null;
        // Only the vertical bits of the layout's gravity are kept; the horizontal bits are
        // replaced.
        int vertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (hasLeft && !hasRight) {
            setGravity(Gravity.LEFT | vertical);
        } else if (hasRight && !hasLeft) {
            setGravity(Gravity.RIGHT | vertical);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        Layout layout = getLayout();
        // Exactly one of left and right must be set, matching the gravity chosen in init.
        if ((left != null) != (right != null) && layout != null) {
            float textWidth = 0;
            for (int i = 0; i < layout.getLineCount(); i++) {
                // The widest line gives the text's width when it wraps over several lines.
                textWidth = Math.max(textWidth, layout.getLineWidth(i));
            }
            Drawable drawable = left != null ? left : right;
            float bodyWidth = textWidth + getCompoundDrawablePadding() + drawable.getBounds().width();
            int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // Example: content 300, text 100, drawable padding 10 and drawable 40 give a body of
            // 150 and an offset of 75.
            float offset = (contentWidth - bodyWidth) / 2f;
            // If the body fills or overflows the content width there is no room to centre, so it
            // is drawn normally.
            if (offset > 0) {
                int saveCount = canvas.save();
                // Left-aligned content moves right by the offset, right-aligned content moves
                // left.
                canvas.translate(left != null ? offset : -offset, 0);
                super.onDraw(canvas);
                canvas.restoreToCount(saveCount);
                return;
            }
        }
        super.onDraw(canvas);
    }
}
