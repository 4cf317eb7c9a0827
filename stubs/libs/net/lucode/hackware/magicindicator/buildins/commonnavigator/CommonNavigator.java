// Small stand-in, written from this app's calls, for the MagicIndicator library (net.lucode.hackware.magicindicator).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of tab titles with an indicator drawn over them. In adjust mode the titles share the
 * width equally; otherwise they keep their own widths and the strip scrolls to the selected title.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositions = new ArrayList<>();
    private float mLastScrollPosition;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        Context context = getContext();
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout content = new FrameLayout(context);
        if (mAdjustMode) {
            addView(content, new LayoutParams(match, match));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            addView(mScrollView, new LayoutParams(match, match));
            mScrollView.addView(content, new LayoutParams(wrap, match));
        }

        mTitleContainer = new LinearLayout(context);
        content.addView(mTitleContainer, new LayoutParams(mAdjustMode ? match : wrap, match));
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mTitleContainer.addView((View) mAdapter.getTitleView(context, i), mAdjustMode
                    ? new LinearLayout.LayoutParams(0, match, 1f)
                    : new LinearLayout.LayoutParams(wrap, match));
        }
        // Drawn over the titles; it takes no touches, so taps reach the titles below.
        mIndicator = mAdapter.getIndicator(context);
        content.addView((View) mIndicator, new LayoutParams(match, match));
        onPageSelected(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The titles are laid out by now; the indicator needs their bounds.
        if (mTitleContainer == null) {
            return;
        }
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            // This stub requires every title to be a TextView and measures its text; the library
            // takes content bounds from titles that implement IMeasurablePagerTitleView and
            // otherwise uses the title's full bounds.
            TextView v = (TextView) mTitleContainer.getChildAt(i);
            PositionData d = new PositionData();
            d.left = v.getLeft();
            d.right = v.getRight();
            int inner = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
            float textWidth = Math.min(inner, v.getPaint().measureText(String.valueOf(v.getText())));
            d.contentLeft = d.left + v.getPaddingLeft() + (int) ((inner - textWidth) / 2f);
            d.contentRight = d.contentLeft + (int) textWidth;
            mPositions.add(d);
        }
        mIndicator.onPositionDataProvide(mPositions);
        scrollToTitle(mLastScrollPosition);
    }

    /** In scrolling mode, centres the (fractional) title position in the strip. */
    private void scrollToTitle(float position) {
        if (mScrollView == null || mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        int index = Math.min((int) position, last);
        float center = centerX(index) + (centerX(Math.min(index + 1, last)) - centerX(index)) * (position - index);
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }

    private float centerX(int index) {
        return (mPositions.get(index).left + mPositions.get(index).right) / 2f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        float now = position + positionOffset;
        boolean leftToRight = now >= mLastScrollPosition;
        mLastScrollPosition = now;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, leftToRight);
            } else {
                title.onLeave(i, count, 1f, leftToRight);
            }
        }
        scrollToTitle(now);
    }

    @Override
    public void onPageSelected(int position) {
        mLastScrollPosition = position;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, true);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, true);
            }
        }
        mIndicator.onPageSelected(position);
        scrollToTitle(position);
    }
}
