/*
 * Pager title for MagicIndicator that adds scaling to the parent's colour transition. A title
 * rests at MIN_SCALE, grows to full size when selected, and onEnter and onLeave interpolate
 * linearly during a swipe.
 */
package com.ts.tuishan.util;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * MagicIndicator 标题：颜色渐变的同时缩放文字，选中项为原始大小，其余缩小到 MIN_SCALE。
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private static final float MIN_SCALE = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // Starts shrunk so every title already looks unselected before the first callback arrives.
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(MIN_SCALE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale rises linearly from 0.85 to 1.0 as enterPercent goes from 0 to 1. At 0.5 it is
        // 0.925.
        setScale(MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Scale falls linearly from 1.0 to 0.85 as leavePercent goes from 0 to 1. At 0.5 it is
        // 0.925.
        setScale(1.0f + (MIN_SCALE - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
