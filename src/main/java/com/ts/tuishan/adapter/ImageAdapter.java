/*
 * Binds banner models to image holders with Glide. At construction it also colours the home title
 * row and toolbar from the first model's colour string. Later pages are not coloured here, because
 * onBindView only loads pictures.
 */
package com.ts.tuishan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ts.tuishan.R;
import com.ts.tuishan.databinding.FragmentHomeLayoutBinding;
import com.ts.tuishan.model.BannerModel;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Home banner (infinite loop). Each page shows one banner picture. The home title bar, the banner
 * header and the pull-to-refresh header take the banner colour; HomeFragment keeps them in step
 * with the current page, and this adapter sets the first banner's colour straight away so the
 * header does not flash the default colour first.
 */
public class ImageAdapter extends BannerImageAdapter<BannerModel> {
    private Activity mContext;
    private FragmentHomeLayoutBinding mBinding;
    private LinearLayout ll_title;

    public ImageAdapter(List<BannerModel> mDatas, Activity context, FragmentHomeLayoutBinding binding, LinearLayout ll_title) {
        super(mDatas);
        this.mContext = context;
        this.mBinding = binding;
        this.ll_title = ll_title;
        // Runs after the fields are assigned, because setTitleColor writes through ll_title and
        // mBinding; a null or empty list leaves the colours as they are.
        if (mDatas != null && mDatas.size() > 0) {
            setTitleColor(mDatas.get(0));
        }
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerModel data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.itemView)
                .load(data.getImage_url())
                .apply(new RequestOptions().placeholder(R.drawable.icon_picture).error(R.drawable.icon_picture))
                .into(holder.imageView);
    }

    /**
     * Applies a banner's colour with HomeFragment's rule: a null or empty value, a value without
     * a leading '#', or a length other than 7 ("#RRGGBB") or 9 ("#AARRGGBB") falls back to
     * color_5F84FE.
     */
    private void setTitleColor(BannerModel model) {
        String color = model == null ? null : model.getColor();
        // Examples: "#5F84FE" (length 7) and "#FF5F84FE" (length 9) pass, while "5F84FE" and
        // "#FFF" get the default. Only the form is checked here; the hex digits are left to
        // Color.parseColor.
        if (color != null && color.startsWith("#") && (color.length() == 7 || color.length() == 9)) {
            int value = Color.parseColor(color);
            ll_title.setBackgroundColor(value);
            mBinding.titleBar.toolbar.setBackgroundColor(value);
            // The refresh header receives colour resource ids, the same three in both branches, so
            // only the title row and toolbar follow the banner.
            mBinding.rcyRecharge.setHeaderViewColor(R.color.color_5F84FE, R.color.color_6D737E, R.color.color_5F84FE);
            return;
        }
        // ContextCompat turns the resource into an int colour, because setBackgroundColor expects
        // a colour value, not an id.
        ll_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_5F84FE));
        mBinding.titleBar.toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_5F84FE));
        mBinding.rcyRecharge.setHeaderViewColor(R.color.color_5F84FE, R.color.color_6D737E, R.color.color_5F84FE);
    }
}
