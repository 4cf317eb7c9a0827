/*
 * Swaps the right compound drawable between the layout's own and a drawn clear icon. Text changes,
 * focus changes and setEnabled all feed one update method, which shows the icon only with focus,
 * enabled state and non-empty text, and touches the drawables only when that answer changes.
 * Touches in the right padding area go to the icon while it shows.
 */
package com.ts.tuishan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear ("delete") icon at its right end: the icon shows while the field has focus,
 * is enabled and holds text; tapping it empties the field. The icon is drawn in code. Focus changes
 * are taken from onFocusChanged, so callers keep setOnFocusChangeListener for themselves.
 */
public class EditTextWithDelView extends AppCompatEditText {

    /**
     * Fixed-size icon created in code; its bounds are set once in init.
     */
    private final Drawable mClearDrawable;
    /**
     * The right drawable given in the layout, shown whenever the clear icon is not.
     */
    private Drawable mOriginalRight;
    /**
     * Whether the clear icon is the current right drawable; updates compare against it to skip
     * unchanged states.
     */
    private boolean mClearShown;

    public EditTextWithDelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon must exist before init, which sizes it and may show it.
        mClearDrawable = new ClearDrawable(context);
        init();
    }

    private void init() {
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Captured once here, so a right drawable set later in code is not restored when the icon
        // hides.
        mOriginalRight = getCompoundDrawables()[2];
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state for text that the layout may already supply.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The focused argument gives the new state directly instead of asking hasFocus.
        updateClearIcon(focused);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // mClearDrawable is assigned only after the superclass constructor returns, so a
        // setEnabled call made during that constructor sees null and skips the update.
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    private void updateClearIcon() {
        updateClearIcon(hasFocus());
    }

    private void updateClearIcon(boolean focused) {
        // Empty text hides the icon, so setText("") from a tap also removes it through the text
        // watcher.
        boolean show = focused && isEnabled() && getText() != null && getText().length() > 0;
        // Returning early avoids resetting the compound drawables on every keystroke.
        if (show == mClearShown) {
            return;
        }
        mClearShown = show;
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged; only the right slot is
        // swapped.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : mOriginalRight, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches in the icon area go to the normal path while the icon is hidden.
        if (mClearShown && isTouchOnClearIcon(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            // The icon consumes the whole gesture, so the tap neither moves the cursor nor
            // reaches the click listener.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isTouchOnClearIcon(MotionEvent event) {
        float x = event.getX();
        // getTotalPaddingRight covers the right drawable, its padding and the view's right
        // padding. Example: width 300 and total right padding 40 make x from 260 to 300 a hit, for
        // the full height.
        return x >= getWidth() - getTotalPaddingRight() && x <= getWidth();
    }

    /**
     * Grey disc with a white cross.
     */
    private static class ClearDrawable extends Drawable {

        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        ClearDrawable(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // 18 dp converted to pixels, e.g. 36 px at density 2.
            size = Math.round(18 * density);
            circlePaint.setColor(Color.parseColor("#C4C7CC"));
            circlePaint.setStyle(Paint.Style.FILL);
            crossPaint.setColor(Color.WHITE);
            crossPaint.setStyle(Paint.Style.STROKE);
            crossPaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke width scales with density like the size, so the cross looks the same on
            // every screen.
            crossPaint.setStrokeWidth(1.5f * density);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The radius uses the shorter side, so the disc stays round in non-square bounds.
            float r = Math.min(b.width(), b.height()) / 2f;
            canvas.drawCircle(cx, cy, r, circlePaint);
            // Each arm reaches 40% of the radius from the centre, keeping the cross inside the
            // disc.
            float arm = r * 0.4f;
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, crossPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, crossPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            circlePaint.setAlpha(alpha);
            crossPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
            crossPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The corners outside the disc are transparent, so the drawable is not opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
