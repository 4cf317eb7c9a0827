// Small stand-in, written from this app's calls, for the MagicIndicator library (net.lucode.hackware.magicindicator).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom of the selected title that slides to the next title as the pager
 * scrolls. The mode sets its width: the whole title (MODE_MATCH_EDGE), the title's text
 * (MODE_WRAP_CONTENT) or a fixed width centred on the title (MODE_EXACTLY). With several colors,
 * title i uses color i modulo their count, blended while scrolling.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode = MODE_MATCH_EDGE;
    private final float mLineHeight;
    private final float mLineWidth;
    private final float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
        mRoundRadius = mLineHeight / 2;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        updateLine();
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(Integer... colors) {
        mColors = new ArrayList<>(Arrays.asList(colors));
        updateLine();
    }

    /** The line's current bounds in the title strip (empty before the titles are laid out). */
    public RectF getLineRect() {
        return new RectF(mLineRect);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList == null ? new ArrayList<PositionData>() : dataList;
        updateLine();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        updateLine();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0f;
        updateLine();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float startOf(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.contentLeft;
            case MODE_EXACTLY:
                return d.left + (d.width() - mLineWidth) / 2f;
            default:
                return d.left;
        }
    }

    private float endOf(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.contentRight;
            case MODE_EXACTLY:
                return d.left + (d.width() + mLineWidth) / 2f;
            default:
                return d.right;
        }
    }

    private void updateLine() {
        if (mPositions.isEmpty()) {
            mLineRect.setEmpty();
            invalidate();
            return;
        }
        int last = mPositions.size() - 1;
        PositionData current = mPositions.get(Math.max(0, Math.min(mPosition, last)));
        PositionData next = mPositions.get(Math.max(0, Math.min(mPosition + 1, last)));
        float left = startOf(current) + (startOf(next) - startOf(current)) * mOffset;
        float right = endOf(current) + (endOf(next) - endOf(current)) * mOffset;
        float bottom = getHeight() > 0 ? getHeight() : current.bottom;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);

        if (!mColors.isEmpty()) {
            int n = mColors.size();
            int from = mColors.get(Math.abs(mPosition) % n);
            int to = mColors.get(Math.abs(mPosition + 1) % n);
            mPaint.setColor((Integer) EVALUATOR.evaluate(mOffset, from, to));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLine();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mLineRect.isEmpty()) {
            canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
        }
    }
}
