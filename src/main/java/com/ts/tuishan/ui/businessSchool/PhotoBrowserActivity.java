/*
 * Shows a set of image URLs as zoomable pages and can save the current one to the gallery. The
 * intent must carry the "imageUrls" array; the pager opens at the index of "curImageUrl", or at 0
 * if it is absent or not found, and keeps an "n/total" counter in step with paging. Saving runs on
 * a background thread and reports its result as text on the LiveDataBus channel
 * "PhotoBrowserActivity", which an observer bound to this activity shows as a message and then
 * resets to null. initialedPositions holds one slot per URL, with -1 meaning free.
 */
package com.ts.tuishan.ui.businessSchool;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityPhotoBrowserBinding;
import com.ts.tuishan.present.businessSchool.PhotoBrowserP;
import com.ts.tuishan.util.FileUtils;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.RandomUntil;

import java.io.File;
import java.io.IOException;

/**
 * 查看图片
 */
public class PhotoBrowserActivity extends BaseActivity<PhotoBrowserP> implements View.OnClickListener {
    /**
     * The page the pager last made primary, set in setPrimaryItem and dropped in onDestroy.
     */
    private View curPage;
    private String curImageUrl = "";   //当前图片地址
    private String[] imageUrls = new String[]{};
    /**
     * One slot per URL; a slot holds its own index while occupied and -1 when free.
     */
    private int[] initialedPositions = null;
    private int curPosition = -1;
    public static PhotoBrowserActivity mContext;
    private ActivityPhotoBrowserBinding mBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_browser;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityPhotoBrowserBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();

        init();
    }

    @Override
    public PhotoBrowserP newP() {
        return new PhotoBrowserP();
    }

    public void init() {
        // Pads the toolbar as the title bar and applies a black navigation bar for the viewer.
        ImmersionBar.with(this).titleBar(mBinding.toolbar).navigationBarColor(R.color.black).keyboardEnable(true).init();

        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        curImageUrl = getIntent().getStringExtra("curImageUrl");
        initialedPositions = new int[imageUrls.length];
        initInitialedPositions();

        mBinding.saveTv.setOnClickListener(this);
        mBinding.crossIv.setOnClickListener(this);

        // Converts 15 dp to pixels, e.g. density 3.0 gives a 45 px gap between pages.
        mBinding.pager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mBinding.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public Object instantiateItem(ViewGroup arg0, int arg1) {
                // A null or empty URL gets no view, and null is returned for that position.
                if (imageUrls[arg1] == null || "".equals(imageUrls[arg1])) {
                    return null;
                }
                PhotoView photoView = new PhotoView(PhotoBrowserActivity.this);
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageUtil.loadImage(PhotoBrowserActivity.this, imageUrls[arg1], R.drawable.icon_picture, photoView);
                arg0.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Frees the index slot before the view leaves the container.
                releaseOnePosition(position);
                container.removeView((View) object);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                curPage = (View) object;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        // Example: URLs [a, b, c] with curImageUrl "b" give index 1 and the counter "2/3"; an
        // unmatched URL falls back to 0.
        curPosition = returnClickedPosition() == -1 ? 0 : returnClickedPosition();
        mBinding.pager.setCurrentItem(curPosition);
        // The pager's tag holds the current index as an Integer and is updated on every page
        // change.
        mBinding.pager.setTag(Integer.valueOf(curPosition));

        int position = initialedPositions[curPosition];

        mBinding.photoOrderTv.setText((curPosition + 1) + "/" + imageUrls.length);
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                curPosition = arg0;
                mBinding.photoOrderTv.setText((arg0 + 1) + "/" + imageUrls.length);
                mBinding.pager.setTag(Integer.valueOf(arg0));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        LiveDataBus.getInstance().with("PhotoBrowserActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                // The save thread posts here with postValue; posting null afterwards is ignored by
                // this null check, so one result is not shown twice.
                if (o != null) {
                    showTs(o);
                    LiveDataBus.getInstance().with("PhotoBrowserActivity", String.class).postValue(null);
                }
            }
        });

        loadPermission();
    }

    private void loadPermission() {
        // The "is_file" preference defaults to true when unset, so the presenter's permission
        // request runs unless it was stored as false.
        if (SharedPref.getInstance(this).getBoolean("is_file", true)) {
            getP().requestLocationPermit1();
        }
    }

    /**
     * Returns the first index whose URL equals curImageUrl, or -1 if either value is null or
     * nothing matches.
     */
    private int returnClickedPosition() {
        if (imageUrls == null || curImageUrl == null) {
            return -1;
        }
        for (int i = 0; i < imageUrls.length; i++) {
            if (curImageUrl.equals(imageUrls[i]))
                return i;
        }

        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveTv:
                savePhotoToLocal();
                break;
            case R.id.crossIv:
                finish();
                break;
        }

    }

    private ObjectAnimator objectAnimator;

    private void showLoadingAnimation() {
        mBinding.centerIv.setImageResource(R.drawable.loading);
        if (objectAnimator == null) {
            // Built once and reused: one full turn every 2 seconds, repeating indefinitely;
            // setAutoCancel exists only from API 18.
            objectAnimator = ObjectAnimator.ofFloat(mBinding.centerIv, "rotation", 0F, 360F);
            objectAnimator.setDuration(1000 * 2);
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                objectAnimator.setAutoCancel(true);
            }
        }
        objectAnimator.start();
    }

    private void hideLoadingAnimation() {
        // Stops the spinner before hiding the centre image.
        releaseResource();
        mBinding.centerIv.setVisibility(View.GONE);
    }

    private void showErrorLoading() {
        mBinding.centerIv.setVisibility(View.VISIBLE);
        releaseResource();
        // Shows the error image in place of the spinner after cancelling it.
        mBinding.centerIv.setImageResource(R.drawable.load_error);
    }

    /**
     * Cancels both the shared animator and any animation set on the view itself.
     */
    private void releaseResource() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        if (mBinding.centerIv.getAnimation() != null) {
            mBinding.centerIv.getAnimation().cancel();
        }
    }

    private void occupyOnePosition(int position) {
        initialedPositions[position] = position;
    }

    private void releaseOnePosition(int position) {
        initialedPositions[position] = -1;
    }

    private void initInitialedPositions() {
        for (int i = 0; i < initialedPositions.length; i++) {
            initialedPositions[i] = -1;
        }
    }

    private void savePhotoToLocal() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // curPosition is read when the thread runs, so the saved image is the page
                    // shown at that moment.
                    File file = FileUtils.getFile(imageUrls[curPosition]);

                    // The gallery name is a random number from 100 to 999; a return of 1 counts as
                    // success, anything else as failure.
                    int mr = FileUtils.saveImageToGallery(context, file, RandomUntil.getNum(100, 999) + "");

                    if (mr == 1) {
                        LiveDataBus.getInstance().with("PhotoBrowserActivity", String.class).postValue("图片保存成功");
                    } else {
                        LiveDataBus.getInstance().with("PhotoBrowserActivity", String.class).postValue("图片保存失败");
                    }
                } catch (IOException e) {
                    // An IOException posts no message, so nothing is shown to the user.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        releaseResource();
        curPage = null;
        if (mBinding.pager != null) {
            // Removes the pager's page views before the base teardown, after the animator and
            // curPage are released.
            mBinding.pager.removeAllViews();
        }
        super.onDestroy();
        if (mContext == this) {
            mContext = null;
        }
    }
}
