// Small stand-in, written from this app's calls, for the DashView library (com.fang.dashview).
package com.fang.dashview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one light gray dashed line through its middle: horizontal when it is wider than tall,
 * vertical otherwise. The app only places it in layouts.
 */
public class DashView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        // Colour, stroke width and dash lengths are fixed here, and attrs goes only to View. The
        // library's DashView reads these from the layout's attributes.
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        mPaint.setStrokeWidth(dp);
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * dp, 3 * dp}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        if (w >= h) {
            mPath.moveTo(0, h / 2f);
            mPath.lineTo(w, h / 2f);
        } else {
            mPath.moveTo(w / 2f, 0);
            mPath.lineTo(w / 2f, h);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
