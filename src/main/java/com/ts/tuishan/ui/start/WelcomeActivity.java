/*
 * Shows the first-run guide as three images in a banner that does not loop, and leaves for the
 * main screen from the last image. onCreate inflates the layout, hides the navigation bar when the
 * device has one, and calls initView. initView attaches the image adapter and the indicator. The
 * adapter reports taps through OnClick with the page index, and a tap on either of the first two
 * pages moves one page on.
 */
package com.ts.tuishan.ui.start;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.GuideImageAdapter;
import com.ts.tuishan.databinding.ActivityWelcomeLayoutBinding;
import com.ts.tuishan.onInterface.OnGuidePositionClick;
import com.ts.tuishan.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity implements OnGuidePositionClick {

    private ActivityWelcomeLayoutBinding mBinding;
    private final int[] mPageImages = {
            R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3
    };

    private final int[] mGuidePoint = {R.drawable.shape_circular, R.drawable.shape_circular};

    /**
     * Builds a new list on each call, in display order; the indexes that OnClick receives follow
     * this order, 0 to 2.
     */
    public static List<Integer> getImagesData() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.guide_1);
        list.add(R.mipmap.guide_2);
        list.add(R.mipmap.guide_3);
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWelcomeLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        if (ImmersionBar.hasNavigationBar(this) == true) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.transparent)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .keyboardEnable(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.transparent)
                    .keyboardEnable(false)
                    .init();
        }
        initView();
    }

    private void initView() {
        // This activity is passed twice: once as the context and once as the OnGuidePositionClick
        // that receives taps.
        mBinding.banner2.setAdapter(new GuideImageAdapter(getImagesData(), this, this), false);
        mBinding.banner2.setIndicator(mBinding.indicator, false);
        mBinding.banner2.setIndicatorSpace(dp2px(15f));
        mBinding.banner2.setIndicatorWidth(dp2px(16f), dp2px(7f));
        mBinding.banner2.setIndicatorRadius(0);
        // With auto-loop off, pages change only by swiping or through OnClick.
        mBinding.banner2.isAutoLoop(false);
    }

    /**
     * Uses the system display metrics rather than the activity's, and the cast truncates: 7 dp at
     * density 1.5 is 10.5 and becomes 10 px.
     */
    public static int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnClick(int index) {
        // Index 0 goes to page 1 and index 1 to page 2. Any other index, in practice the third
        // image, opens MainActivity and finishes, so Back does not return to the guide.
        if (index == 0) {
            mBinding.banner2.setCurrentItem(1);
        } else if (index == 1) {
            mBinding.banner2.setCurrentItem(2);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
