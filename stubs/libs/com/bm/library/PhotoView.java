// Small stand-in, written from this app's calls, for the PhotoView library (com.bm.library).
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that, once enable() is called, zooms with a pinch (1x to 4x), toggles 1x / 2.5x
 * with a double tap at the tapped point, and pans the zoomed image with a drag. The image is first
 * placed by the scale type given to setScaleType (FIT_CENTER by default); the zoom applies on top.
 * While zoomed it keeps a parent pager from taking the drag, except at the image's left or right edge.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private boolean mEnabled;
    /** The scale type the caller asked for; set from the constructor too, so no initializer here. */
    private ScaleType mBaseScaleType;
    /** Zoom and pan applied after the base placement. */
    private final Matrix mZoomMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final Matrix mBaseMatrix = new Matrix();
    private float mScale = 1f;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale > 1f) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1f) {
                    mZoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /** Turns the zoom gestures on. */
    public void enable() {
        if (mBaseScaleType == null) {
            mBaseScaleType = ScaleType.FIT_CENTER;
        }
        mEnabled = true;
        super.setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    /** The current zoom, 1 when the image shows as its scale type places it. */
    public float getScale() {
        return mScale;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (!mEnabled) {
            super.setScaleType(scaleType);
        }
        if (scaleType != ScaleType.MATRIX) {
            mBaseScaleType = scaleType;
        }
        if (mEnabled) {
            updateBaseMatrix();
        }
    }

    /** The caller's scale type (the view draws through its own matrix once enabled). */
    @Override
    public ScaleType getScaleType() {
        return mEnabled ? mBaseScaleType : super.getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mEnabled) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mEnabled) {
            updateBaseMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            boolean multiTouch = event.getPointerCount() > 1;
            parent.requestDisallowInterceptTouchEvent(multiTouch || (mScale > 1f && !isAtHorizontalEdge()));
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        float applied = target / mScale;
        mScale = target;
        mZoomMatrix.postScale(applied, applied, focusX, focusY);
        applyMatrix();
    }

    private void resetZoom() {
        mScale = 1f;
        mZoomMatrix.reset();
        applyMatrix();
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        int dw = d == null ? 0 : d.getIntrinsicWidth();
        int dh = d == null ? 0 : d.getIntrinsicHeight();
        if (d != null && vw > 0 && vh > 0) {
            if (dw <= 0 || dh <= 0) {
                // No intrinsic size (e.g. a color): stretch it over the view.
                d.setBounds(0, 0, vw, vh);
                dw = vw;
                dh = vh;
            }
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, vw, vh);
            float fit = Math.min(vw / (float) dw, vh / (float) dh);
            switch (mBaseScaleType) {
                case FIT_XY:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                case FIT_START:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case CENTER:
                    mBaseMatrix.setTranslate((vw - dw) / 2f, (vh - dh) / 2f);
                    break;
                case CENTER_CROP: {
                    float s = Math.max(vw / (float) dw, vh / (float) dh);
                    mBaseMatrix.setScale(s, s);
                    mBaseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                    break;
                }
                case CENTER_INSIDE: {
                    float s = Math.min(1f, fit);
                    mBaseMatrix.setScale(s, s);
                    mBaseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                    break;
                }
                case MATRIX:
                    break;
                default:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        resetZoom();
    }

    /** The image's bounds on screen under the current matrices. */
    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        int dw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : d.getBounds().width();
        int dh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : d.getBounds().height();
        RectF rect = new RectF(0, 0, dw, dh);
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    private boolean isAtHorizontalEdge() {
        RectF rect = displayRect();
        if (rect == null) {
            return true;
        }
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        return rect.left >= -0.5f || rect.right <= vw + 0.5f;
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mZoomMatrix);
        keepInBounds();
        setImageMatrix(mDrawMatrix);
    }

    /** Stops the zoomed image from being dragged away from the view's edges. */
    private void keepInBounds() {
        RectF rect = displayRect();
        if (rect == null || mScale <= 1f) {
            return;
        }
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        if (dx != 0 || dy != 0) {
            mZoomMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mZoomMatrix);
        }
    }
}
