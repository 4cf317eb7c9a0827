/*
 * Binds the welcome guide's drawable ids to banner image holders and passes each page tap, with
 * its index, to the callback given at construction.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ts.tuishan.onInterface.OnGuidePositionClick;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Guide pages of WelcomeActivity: one full-screen drawable per page. A tap reports the page index
 * (0-based, the banner runs without the infinite loop) to the callback, which moves on.
 */
public class GuideImageAdapter extends BannerImageAdapter<Integer> {
    private OnGuidePositionClick mOnGuidePositionClick;

    public GuideImageAdapter(List<Integer> mDatas, Context context, OnGuidePositionClick onGuidePositionClick) {
        super(mDatas);
        this.mOnGuidePositionClick = onGuidePositionClick;
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, final int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // data is a drawable resource id, so no image loading library is involved.
        holder.imageView.setImageResource(data);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGuidePositionClick != null) {
                    // position is the value captured at bind time; when the callback is null, taps
                    // do nothing.
                    mOnGuidePositionClick.OnClick(position);
                }
            }
        });
    }
}
