/*
 * Shows a screen built on the card-list layout and the CardListP presenter. Apart from creating
 * the presenter, the only active behavior is closing on the close button; init and sendSuccess
 * have empty bodies.
 */
package com.ts.tuishan.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.CardListAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityCardListLayoutBinding;
import com.ts.tuishan.model.CardListModel;
import com.ts.tuishan.present.card.CardListP;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity<CardListP> {
    private ActivityCardListLayoutBinding mBinding;
    /**
     * This static field keeps a reference to the last created instance until that instance is
     * destroyed.
     */
    public static StartActivity mContext = null;
    private CardListAdapter mCardListAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private List<CardListModel.DataDTO> listBeanList1 = new ArrayList<>();
    private int page = 1;
    private int mtotalCount = 0;
    private int position = -1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before the view is built; onDestroy undoes it.
        mContext = this;
        mBinding = ActivityCardListLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {

    }

    /**
     * Starts the screen through Router with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(StartActivity.class)
                .launch();
    }

    @Override
    public void clickVibrator(View v) {
        // Only the close view is handled; every other id falls to the default branch and does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public CardListP newP() {
        return new CardListP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_list_layout;
    }

    public void sendSuccess(CardListModel cardListModel) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if no newer instance has replaced it.
        if (mContext == this) {
            mContext = null;
        }
    }
}
