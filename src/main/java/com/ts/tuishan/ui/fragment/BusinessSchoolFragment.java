/*
 * Shows business-school categories as tabs above a ViewPager, where each page is a NoviceFragment
 * for one category id. onCreateView inflates the binding and calls init, which styles the bars and
 * asks the presenter for the categories. The pager and tabs are built only in sendSuccess, which
 * fills listBeanList1 and typename and then sets both adapters. Both adapters read typename for
 * their counts, so neither can be set up before sendSuccess has filled it. ViewPagerHelper ties
 * the indicator to the pager, so swipes and tab taps stay in step.
 */
package com.ts.tuishan.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentBusinessSchoolLayoutBinding;
import com.ts.tuishan.model.BusinessSchoolModel;
import com.ts.tuishan.present.home.BusinessSchoolFragP;
import com.ts.tuishan.ui.fragment.businessSchool.NoviceFragment;
import com.ts.tuishan.util.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BusinessSchoolFragment extends BaseFragment<BusinessSchoolFragP> {

    /**
     * Created in onCreateView and used by init and sendSuccess, so neither may run before the view
     * is inflated.
     */
    private FragmentBusinessSchoolLayoutBinding mBinding;

    /**
     * Categories from the latest server result; entry i backs tab i and pager page i.
     */
    private List<BusinessSchoolModel.DataDTO> listBeanList1 = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();

    /**
     * Tab titles, null until sendSuccess runs; both adapters' getCount read its length, so it must
     * be filled before they are attached.
     */
    public String[] typename;
    public String[] typeID;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated before init because init styles mBinding.toolbar and sendSuccess later fills
        // views of this binding.
        mBinding = FragmentBusinessSchoolLayoutBinding.inflate(inflater);
        init();
        return mBinding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_school_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public BusinessSchoolFragP newP() {
        return new BusinessSchoolFragP();
    }


    public void init(){

        ImmersionBar.with(this)
                .titleBar(mBinding.toolbar)
                .navigationBarColor(R.color.white)
                .keyboardEnable(true)
                .init();

        // This only requests the categories; the pager and tabs are built when the result reaches
        // sendSuccess, not here.
        getP().schoolCategory();
    }

    /**
     * nameList is cleared first, so a second call rebuilds the names and typename stays
     * index-aligned with listBeanList1.
     */
    public void sendSuccess(BusinessSchoolModel orderBean) {
        // Replaces the list reference, and getItem reads listBeanList1 by position, so new pages
        // use these categories.
        listBeanList1 = orderBean.getData();

        nameList.clear();
        for (int i = 0; i< listBeanList1.size(); i++){
            nameList.add(listBeanList1.get(i).getName());
        }

        // Built from the same list as listBeanList1, so a tab index is also a valid index into the
        // category list.
        typename = nameList.toArray(new String[nameList.size()]);
        typeID = new String[nameList.size()];


        // Uses this fragment's child fragment manager, so the page fragments belong to this
        // fragment rather than to the activity.
        mBinding.pagerAnd.setAdapter(new HeaderPagerAdapter(getChildFragmentManager()));


        mBinding.magicIndicator2.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return typename.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.color_6D737E));
                simplePagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.color_3E4759));
                simplePagerTitleView.setText(typename[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager, and the ViewPagerHelper binding below
                        // then moves the indicator line to match.
                        mBinding.pagerAnd.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getContext().getResources().getColor(R.color.color_5F84FE));
                return indicator;
            }
        });
        mBinding.magicIndicator2.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.magicIndicator2, mBinding.pagerAnd);
    }


    /**
     * Builds one NoviceFragment per position and passes it the category id; the page count follows
     * typename.
     */
    class HeaderPagerAdapter extends FragmentPagerAdapter {

        public HeaderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            NoviceFragment fragment = new NoviceFragment();

            Bundle bundle = new Bundle();
            // position is always below typename.length, which equals listBeanList1's size, so this
            // lookup stays in range.
            bundle.putString("category_id", listBeanList1.get(position).getId());

            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return typename.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return typename[0];
                case 1:
                    return typename[1];

                default:
                    return null;
            }
        }
    }
}
