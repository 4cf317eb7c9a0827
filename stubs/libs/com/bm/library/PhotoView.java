// Small stand-in, written from this app's calls, for the PhotoView library (com.bm.library).
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView showing its image fitted and centred that, once enable() is called, zooms with a
 * pinch (1x to 4x) or a double tap and pans the zoomed image with a drag. While zoomed it keeps a
 * parent pager from taking the drag, except at the image's left or right edge.
 */
public class PhotoView extends AppCompatImageView {

    private boolean mEnabled;
    private final Matrix mBaseMatrix = new Matrix();
    /** Zoom and pan applied after the base placement. */
    private final Matrix mZoomMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private float mScale = 1f;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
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
                    zoomBy(2.5f, e.getX(), e.getY());
                }
                return true;
            }

            // A drag stops the moment the finger lifts. This stub overrides no onFling, so the
            // zoomed image gets no momentum after release, unlike the library, which flings it.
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
        mEnabled = true;
        super.setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    /** Once enabled the view draws through its own matrix, so the scale type stays MATRIX. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (!mEnabled) {
            super.setScaleType(scaleType);
        }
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
        if (getParent() != null) {
            boolean multiTouch = event.getPointerCount() > 1;
            getParent().requestDisallowInterceptTouchEvent(multiTouch || (mScale > 1f && !isAtHorizontalEdge()));
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(4f, mScale * factor));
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
        if (d != null && getWidth() > 0 && getHeight() > 0) {
            mBaseMatrix.setRectToRect(imageRect(), new RectF(0, 0, viewWidth(), viewHeight()),
                    Matrix.ScaleToFit.CENTER);
        }
        resetZoom();
    }

    private int viewWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int viewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private RectF imageRect() {
        Drawable d = getDrawable();
        return new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    /** The image's bounds on screen under the current matrices. */
    private RectF displayRect() {
        RectF rect = imageRect();
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    private boolean isAtHorizontalEdge() {
        RectF rect = displayRect();
        return rect.left >= -0.5f || rect.right <= viewWidth() + 0.5f;
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mZoomMatrix);
        if (mScale > 1f) {
            keepInBounds();
        }
        setImageMatrix(mDrawMatrix);
    }

    /** Stops the zoomed image from being dragged away from the view's edges. */
    private void keepInBounds() {
        RectF rect = displayRect();
        int vw = viewWidth();
        int vh = viewHeight();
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
        mZoomMatrix.postTranslate(dx, dy);
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mZoomMatrix);
    }
}
