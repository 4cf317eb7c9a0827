// Small stand-in, written from this app's calls, for the DashView library (com.fang.dashview).
package com.fang.dashview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A view that draws one dashed line through its middle: horizontal when it is wider than tall,
 * vertical otherwise. The app only places it in layouts. Layout attributes named dashColor /
 * lineColor, dashWidth, dashGap / lineGap and lineHeight / lineWidth (stroke thickness) are read by
 * name when a layout sets them (their attrs must then be declared in the app's resources);
 * otherwise it draws light gray 4dp dashes with 3dp gaps, 1dp thick.
 */
public class DashView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mColor = Color.parseColor("#DDDDDD");
    private float mDashWidth;
    private float mDashGap;
    private float mStrokeWidth;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDashWidth = dp(4);
        mDashGap = dp(3);
        mStrokeWidth = dp(1);
        if (attrs != null) {
            readAttributes(attrs);
        }
        mPaint.setStyle(Paint.Style.STROKE);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null) {
                continue;
            }
            switch (name) {
                case "dashColor":
                case "lineColor":
                    mColor = readColor(attrs, i, mColor);
                    break;
                case "dashWidth":
                    mDashWidth = readDimension(attrs, i, mDashWidth);
                    break;
                case "dashGap":
                case "lineGap":
                    mDashGap = readDimension(attrs, i, mDashGap);
                    break;
                case "lineHeight":
                case "lineWidth":
                    mStrokeWidth = readDimension(attrs, i, mStrokeWidth);
                    break;
                default:
                    break;
            }
        }
    }

    private int readColor(AttributeSet attrs, int index, int fallback) {
        int res = attrs.getAttributeResourceValue(index, 0);
        try {
            if (res != 0) {
                return ContextCompat.getColor(getContext(), res);
            }
            return Color.parseColor(attrs.getAttributeValue(index));
        } catch (IllegalArgumentException | Resources.NotFoundException e) {
            return fallback;
        }
    }

    private float readDimension(AttributeSet attrs, int index, float fallback) {
        int res = attrs.getAttributeResourceValue(index, 0);
        try {
            if (res != 0) {
                return getResources().getDimension(res);
            }
            String value = attrs.getAttributeValue(index);
            if (value == null) {
                return fallback;
            }
            value = value.trim();
            if (value.endsWith("dip")) {
                return dp(Float.parseFloat(value.substring(0, value.length() - 3)));
            }
            if (value.endsWith("dp")) {
                return dp(Float.parseFloat(value.substring(0, value.length() - 2)));
            }
            if (value.endsWith("px")) {
                return Float.parseFloat(value.substring(0, value.length() - 2));
            }
            return dp(Float.parseFloat(value));
        } catch (NumberFormatException | Resources.NotFoundException e) {
            return fallback;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setPathEffect(new DashPathEffect(new float[]{mDashWidth, mDashGap}, 0));
        mPath.reset();
        if (w >= h) {
            float y = getPaddingTop() + h / 2f;
            mPath.moveTo(getPaddingLeft(), y);
            mPath.lineTo(getPaddingLeft() + w, y);
        } else {
            float x = getPaddingLeft() + w / 2f;
            mPath.moveTo(x, getPaddingTop());
            mPath.lineTo(x, getPaddingTop() + h);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
