/*
 * Shows the user's bank cards in a list, tracks which card is selected, and lets the user add,
 * unbind or change the default card. Cards are fetched through the CardListP presenter, and the
 * results come back in sendSuccess, which fills listBeanList1 and then rebuilds the adapter from
 * it. Other screens signal changes through LiveDataBus keys such as "binding", "unbind_ok",
 * "set_default" and "position1", and each of these triggers a refetch or a change of selection.
 * Every refetch clears listBeanList1 first, because sendSuccess appends to it rather than
 * replacing it.
 */
package com.ts.tuishan.ui.card;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.CardListAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityCardListLayoutBinding;
import com.ts.tuishan.model.CardListModel;
import com.ts.tuishan.present.card.CardListP;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends BaseActivity<CardListP> {

    /**
     * Static reference to the live instance; onDestroy clears it only if it still points to this
     * instance, so a newer instance's reference is not wiped when an older one is destroyed.
     */
    public static CardListActivity mContext;
    private ActivityCardListLayoutBinding mBinding;
    private CardListAdapter mCardListAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Master list of cards; the adapter's copy is rebuilt from it, and the selection index in
     * position points into it.
     */
    private List<CardListModel.DataDTO> listBeanList1 = new ArrayList<>();
    /**
     * Never changes in this class, so every fetch requests page 1.
     */
    private int page = 1;
    private int mtotalCount = 0;
    public String phone = "";
    /**
     * Index of the selected card in listBeanList1, or -1 when no card is selected; the unbind
     * click reads it, and sendSuccess resets it.
     */
    private int position = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_list_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityCardListLayoutBinding.inflate(getLayoutInflater());
        // Kept only so it can be passed on to BindBankCardActivity when the user adds a card.
        phone = getIntent().getStringExtra("phone");
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();

        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("银行卡管理");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.icTitle.tvRule.setText("管理");
        mBinding.icTitle.tvRule.setVisibility(View.VISIBLE);
        mBinding.icTitle.tvRule.setOnClickListener(this);
        mBinding.btnComplete.setOnClickListener(this);
        mBinding.tvUnbind.setOnClickListener(this);
        // The result arrives later through sendSuccess; the adapter created below starts out
        // empty.
        getP().sendBankCards(page);

        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rcyRecharge.refresh();
            }
        });
        mCardListAdapter = new CardListAdapter(this);
        mCardListAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCardListAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh and load-more are both turned off, so the list changes only through an
        // explicit refetch.
        mBinding.rcyRecharge.setPullRefreshEnabled(false);
        mBinding.rcyRecharge.setLoadMoreEnabled(false);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        mBinding.llAddCard.setOnClickListener(this);
        // LiveData hands its last value to any new observer, so each handler here posts null once
        // it is done to stop a replay, and the null check skips that reset value.
        LiveDataBus.getInstance().with("default", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    LiveDataBus.getInstance().with("default", String.class).postValue(null);

                }
            }
        });
        LiveDataBus.getInstance().with("binding", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Clears both the list and the adapter before refetching, since sendSuccess
                    // appends to listBeanList1.
                    listBeanList1.clear();
                    mCardListAdapter.clear();
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    getP().sendBankCards(page);
                    LiveDataBus.getInstance().with("binding", String.class).postValue(null);

                }
            }
        });
        LiveDataBus.getInstance().with("unbind_ok", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    listBeanList1.clear();
                    mCardListAdapter.clear();
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    getP().sendBankCards(page);
                    LiveDataBus.getInstance().with("unbind_ok", String.class).postValue(null);

                }
            }
        });

        LiveDataBus.getInstance().with("set_default", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The value is a card index held as a string; defaultDialog parses it to find
                    // the card.
                    defaultDialog(s);
                    LiveDataBus.getInstance().with("set_default", String.class).postValue(null);

                }
            }
        });

        LiveDataBus.getInstance().with("position1", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Moves the selection: with position 0 and s "2", card 0 gets isSelect 2, card
                    // 2 gets isSelect 1, and position becomes 2. Picking the card that is already
                    // selected changes nothing.
                    int po = Integer.parseInt(s);
                    if (position != po) {
                        // Skips clearing the old card when nothing was selected yet (position is
                        // -1).
                        if (position >= 0) {
                            CardListModel.DataDTO ite = new CardListModel.DataDTO();
                            ite = listBeanList1.get(position);
                            ite.setIsSelect(2);
                            listBeanList1.set(position, ite);
                        }
                        CardListModel.DataDTO it = new CardListModel.DataDTO();
                        it = listBeanList1.get(po);
                        it.setIsSelect(1);
                        listBeanList1.set(po, it);
                        position = po;
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    LiveDataBus.getInstance().with("position1", String.class).postValue(null);
                }
            }
        });
    }

    public void defaultDialog(String s) {

        DialogUtil.showTipsDialog(this, "提示", "请确认是否修改默认银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_confirm) {
                    // Sends the chosen card's id together with its current is_default value; the
                    // refreshed list is expected through returnDefault.
                    getP().setDefault(listBeanList1.get(Integer.parseInt(s)).getId(), listBeanList1.get(Integer.parseInt(s)).getIs_default());
                }

            }
        });
    }

    public static void launch(Activity activity, String phone1) {
        Router.newIntent(activity).to(CardListActivity.class).putString("phone", phone1).launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.ll_add_card:
                BindBankCardActivity.launch(context, phone);
                break;
            case R.id.btn_complete:
                // Leaves manage mode: the adapter hides its management controls and the
                // unbind/complete bar is hidden.
                mCardListAdapter.isDisplay(false);
                mBinding.llSubmit.setVisibility(View.GONE);
                mLRecyclerViewAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_rule:
                mCardListAdapter.isDisplay(true);
                mBinding.llSubmit.setVisibility(View.VISIBLE);
                mLRecyclerViewAdapter.notifyDataSetChanged();
                break;
            // Reports nothing to the user when no card is selected.
            case R.id.tv_unbind:
                // no card is selected
                if (position < 0 || position >= listBeanList1.size()) {
                    break;
                }
                // Posted before UnbindActivity starts, so its observer gets this card as the
                // latest value when it subscribes.
                LiveDataBus.getInstance().with("unbind", CardListModel.DataDTO.class).postValue(listBeanList1.get(position));
                UnbindActivity.launch(context);
                break;
        }
    }

    @Override
    public CardListP newP() {
        return new CardListP();
    }

    public void sendSuccess(CardListModel c) {
        mtotalCount = c.getTotal_count();
        // After the loop, position ends at the last card whose is_default is null or "1". For
        // example, values "0", "1", "0" give isSelect 2, 1, 2 and position 1.
        position = -1;
        for (int i = 0; i < c.getData().size(); i++) {
            CardListModel.DataDTO ite = new CardListModel.DataDTO();
            ite = c.getData().get(i);
            if (ite.getIs_default() == null) {
                ite.setIsSelect(1);
                position = i;
            } else {
                if (ite.getIs_default().equals("1")) {
                    ite.setIsSelect(1);
                    position = i;
                } else {
                    ite.setIsSelect(2);
                }
            }
            listBeanList1.add(ite);
        }
        mCardListAdapter.clear();
        mCardListAdapter.addAll(listBeanList1);
        // Tells the list view how many items it now holds.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
        mBinding.tvNumber.setText(String.format(getString(R.string.tv_number), mtotalCount + ""));
        // Hides "add card" once the total is over five: a total of 6 hides it, a total of 5 leaves
        // it shown.
        if (mtotalCount > 5) {
            mBinding.llAddCard.setVisibility(View.GONE);
        }
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }

    }

    /**
     * Called after the default card changes; it clears the list and refetches, just as the bus
     * handlers above do.
     */
    public void returnDefault() {
        listBeanList1.clear();
        mCardListAdapter.clear();
        mLRecyclerViewAdapter.notifyDataSetChanged();
        getP().sendBankCards(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContext == this) {
            mContext = null;
        }
    }
}
