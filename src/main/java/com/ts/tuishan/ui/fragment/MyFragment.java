/*
 * Shows the signed-in user's page: today's, yesterday's and total earnings, nickname, invite code,
 * level badge and avatar, plus entry rows that open other screens. Setup runs once, the first time
 * the fragment becomes visible. It binds clicks, asks the presenter for profit and user data only
 * when a server token is set, always asks for program data, and subscribes to LiveDataBus events.
 * The presenter answers through profit(), information(), sendProgram() and returnService(), which
 * fill the bound views or the two cached models. Login-type events re-request the data, while
 * sign-out and phone changes blank the same text fields.
 */
package com.ts.tuishan.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentMyLayoutBinding;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.model.ProfitModel;
import com.ts.tuishan.model.ServiceModel;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.present.home.MyFragP;
import com.ts.tuishan.ui.invite.InviteFriendActivity;
import com.ts.tuishan.ui.opinion.OpinionListActivity;
import com.ts.tuishan.ui.profit.ProfitListActivity;
import com.ts.tuishan.ui.setup.SetUpActivity;
import com.ts.tuishan.ui.team.TeamMainActivity;
import com.ts.tuishan.ui.tiktok.TikTokListActivity;
import com.ts.tuishan.ui.wallet.WalletMainActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.PermissionsChecker;
import com.ts.tuishan.util.Utils;

import java.util.List;

/**
 * @class name：我的
 */
public class MyFragment extends BaseFragment<MyFragP> {
    private FragmentMyLayoutBinding mBinding;

    /**
     * Storage read/write permissions checked before saving the customer-service image from the
     * contact dialog.
     */
    final String[] PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Created at the end of init(), so contactDialog() relies on init() having run first.
     */
    private PermissionsChecker mChecker; // 权限检测器
    /**
     * Set on the first visible call of setUserVisibleHint so init() and its observer registrations
     * happen only once per fragment instance.
     */
    private boolean isStart = false;
    /**
     * Stays null until the presenter calls sendProgram(); until then a click on the invite row
     * passes null to InviteFriendActivity.
     */
    private PictureCodeModel pictureCodeModel;
    /**
     * Filled by returnService() with the full customer-service list parsed from the server array.
     */
    private List<ServiceModel> serviceModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public MyFragP newP() {
        return new MyFragP();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because init() and every presenter callback write to its
        // views after this returns.
        mBinding = FragmentMyLayoutBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: the first visible call starts setup, and later visibility
        // changes do nothing.
        if (!isStart && isVisibleToUser) {
            isStart = true;
            init();
        }
    }

    public void init() {
        // Keeps the navigation bar white and stops ImmersionBar from resizing the layout for the
        // soft keyboard.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        // The placeholder shows until the bitmap from Utils.getPic() loads, and also stays if
        // nothing loads.
        Glide.with(getActivity())
                .asBitmap()
                .load(Utils.getPic())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_background)
                )
                .into(mBinding.mIv);
        mBinding.ivSetUp.setOnClickListener(new View.OnClickListener() {  //设置
            @Override
            public void onClick(View v) {
                SetUpActivity.launch(context);
            }
        });
        // These rows share the fragment's onClick(View) and are told apart there by view id.
        mBinding.llMeWallet.setOnClickListener(this);
        mBinding.llTeam.setOnClickListener(this);
        mBinding.llProfit.setOnClickListener(this);
        mBinding.llTiktok.setOnClickListener(this);
        mBinding.llInvitation.setOnClickListener(this);
        mBinding.llMeOpinion.setOnClickListener(this);
        mBinding.ivCopy.setOnClickListener(this);
        mBinding.llMeCustomerService.setOnClickListener(this);
        // Profit and user info are fetched only with a non-empty token; without one they wait for
        // a login event from liveDataBus().
        if (ConfigUtil.SERVER_TOKEN != null && !ConfigUtil.SERVER_TOKEN.equals("")) {
            getP().sendProfit();
            getP().sendInformation();
        }
        // Program data is requested regardless of login, because the invite screen needs
        // pictureCodeModel.
        getP().sendProgram();
        liveDataBus();
        mChecker = new PermissionsChecker(getContext());
    }

    /**
     * Observers are tied to the host activity's lifecycle, not to this fragment's view, so they
     * keep running as long as the activity does.
     */
    public void liveDataBus() {
        //昵称
        LiveDataBus.getInstance().with("nickname", String.class)
                .observe(getActivity(), new Observer<String>() {
                    @Override
                    public void onChanged(String name) {
                        if (name != null) {
                            mBinding.tvUserName.setText(name + "");
                        }
                    }
                });
        //登录
        LiveDataBus.getInstance().with("is_login", String.class)
                .observe(getActivity(), new Observer<String>() {
                    @Override
                    public void onChanged(String sign_code) {
                        // A non-null value means a password login finished, so profit and profile
                        // are reloaded.
                        if (sign_code != null) {
                            getP().sendProfit();
                            getP().sendInformation();
                        }
                    }
                });
        //注册
        LiveDataBus.getInstance().with("registerP", String.class)
                .observe(getActivity(), new Observer<String>() {
                    @Override
                    public void onChanged(String sign_code) {
                        if (sign_code != null) {
                            getP().sendProfit();
                            getP().sendInformation();
                            // Resets the channel to null once handled; LiveData gives its last
                            // value to any new observer, and a stale value would otherwise trigger
                            // the reload again.
                            LiveDataBus.getInstance().with("registerP", String.class).postValue(null);
                        }
                    }
                });
        //验证码登录
        LiveDataBus.getInstance().with("phone_login", String.class)
                .observe(getActivity(), new Observer<String>() {
                    @Override
                    public void onChanged(String id) {
                        if (id != null) {
                            getP().sendProfit();
                            getP().sendInformation();
                        }
                    }
                });
        // 退出登录
        LiveDataBus.getInstance().with("sign_out", String.class)
                .observe(getActivity(), new Observer<String>() {
                    @Override
                    public void onChanged(String outLand) {
                        // Sign-out blanks all five profit and profile fields so no earlier
                        // account's data stays visible.
                        if (outLand != null) {
                            mBinding.tvTodayPredict.setText("");
                            mBinding.tvYesterdayPredict.setText("");
                            mBinding.tvEarnings.setText("");
                            mBinding.tvUserName.setText("");
                            mBinding.tvInvite.setText("");
                        }
                    }
                });
        //修改手机号
        LiveDataBus.getInstance().with("modify_phone", String.class)
                .observe(getActivity(), new Observer<String>() {
                    @Override
                    public void onChanged(String id) {
                        // A phone-number change blanks the same five fields as sign-out.
                        if (id != null) {
                            mBinding.tvTodayPredict.setText("");
                            mBinding.tvYesterdayPredict.setText("");
                            mBinding.tvEarnings.setText("");
                            mBinding.tvUserName.setText("");
                            mBinding.tvInvite.setText("");
                        }
                    }
                });
        //提示信息
        LiveDataBus.getInstance().with("MyFragment", String.class)
                .observe(getActivity(), new Observer<String>() {
                    @Override
                    public void onChanged(String name) {
                        if (name != null) {
                            showTs(name);
                            // Clears the message after it is shown so it does not appear again
                            // when an observer re-subscribes.
                            LiveDataBus.getInstance().with("MyFragment", String.class).postValue(null);
                        }
                    }
                });
        //绑定微信刷新接口
        LiveDataBus.getInstance().with("bindingWechat", String.class)
                .observe(getActivity(), new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (s != null) {
                            // After WeChat binding only the profile is reloaded, not the profit
                            // figures.
                            getP().sendInformation();
                            LiveDataBus.getInstance().with("bindingWechat", String.class).postValue(null);
                        }
                    }
                });
    }

    /**
     * 单击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_me_wallet:    //钱包
                WalletMainActivity.launch(context);
                break;
            case R.id.ll_team:   //团队
                TeamMainActivity.launch(context);
                break;
            case R.id.ll_profit:   //收益
                ProfitListActivity.launch(context);
                break;
            case R.id.iv_copy:   //点击复制
                // Copies the invite code exactly as displayed, trimmed of surrounding whitespace.
                String country = mBinding.tvInvite.getText().toString().trim();
                copy(country);
                break;
            case R.id.ll_invitation:       //邀请好友
                InviteFriendActivity.launch(context, pictureCodeModel);
                break;
            case R.id.ll_me_opinion:  //意见反馈
                OpinionListActivity.launch(context);
                break;
            case R.id.ll_me_customer_service:   //客服
                // The presenter replies asynchronously through returnService(), which opens the
                // contact dialog.
                getP().service();
                break;

            case R.id.ll_tiktok:                 //抖音视频分享
                TikTokListActivity.launch(context);
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the title-bar offset so the toolbar does not slide under the status bar after
        // a configuration change.
        fitsLayoutOverlap();
    }

    /**
     * 标题栏适配状态栏
     */
    private void fitsLayoutOverlap() {
        ImmersionBar.setTitleBar(this, mBinding.toolbar);
    }

    /**
     * Presenter callback; appending "" turns each value into text for the TextViews.
     */
    public void profit(ProfitModel model) {
        mBinding.tvTodayPredict.setText(model.getToday() + "");
        mBinding.tvYesterdayPredict.setText(model.getYesterday() + "");
        mBinding.tvEarnings.setText(model.getTotal() + "");
    }

    public void information(UserInformation model) {
        mBinding.tvUserName.setText(model.getName() + "");
        mBinding.tvInvite.setText(model.getInvite_code() + "");
        // Badge chosen by the level string: "0" and "1" show vip, "2" svip, "3" partner, "4"
        // ic_yys, and any other value leaves the current badge as it is.
        if (model.getPromo_level() != null && model.getPromo_level().getLevel() != null) {
            if (model.getPromo_level().getLevel().equals("0")) { //vip
                ImageUtil.loadImage(context, "", R.drawable.vip, mBinding.ivLevel);
            } else if (model.getPromo_level().getLevel().equals("1")) { //vip
                ImageUtil.loadImage(context, "", R.drawable.vip, mBinding.ivLevel);
            } else if (model.getPromo_level().getLevel().equals("2")) { //超级vip
                ImageUtil.loadImage(context, "", R.drawable.svip, mBinding.ivLevel);
            } else if (model.getPromo_level().getLevel().equals("3")) { //合伙人
                ImageUtil.loadImage(context, "", R.drawable.partner, mBinding.ivLevel);
            } else if (model.getPromo_level().getLevel().equals("4")) {
                ImageUtil.loadImage(context, "", R.drawable.ic_yys, mBinding.ivLevel);
            }
        }
        // Loads the avatar as a circle, using the default head portrait both while loading and on
        // error.
        ImageUtil.loadCircleImage(context, model.getAvatar(), R.drawable.icon_head_portrait, R.drawable.icon_head_portrait, mBinding.ivHead);//头像
    }

    public void sendProgram(JSONObject model) {
        // Converts the raw JSON into the model later handed to InviteFriendActivity.
        pictureCodeModel = JSON.toJavaObject(model, PictureCodeModel.class);
    }

    //客服
    public void returnService(JSONArray model) {
        // Only the first entry whose key equals "not_login_service" opens a dialog, and the loop
        // stops there; if no entry has that key, nothing is shown.
        serviceModel = JSONArray.parseArray(model.toJSONString(), ServiceModel.class);
        for (int i = 0; i < serviceModel.size(); i++) {
            if (serviceModel.get(i).getKeys().equals("not_login_service")) {
                contactDialog(serviceModel.get(i));
                return;
            }
        }
    }

    //联系我们
    public void contactDialog(ServiceModel serviceModel) {
        DialogUtil.contactDialog(context, serviceModel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the save-picture button is handled here, and it passes along the service
                // entry's value.
                if (view.getId() == R.id.tv_preservation) {                        //保存图片
                    // Without storage permission the presenter asks for it first, passing the
                    // value along; otherwise it saves the image at once.
                    if (mChecker.lacksPermissions(PERMISSIONS)) {
                        getP().requestLocationPermit1(serviceModel.getValue());
                    } else {
                        getP().preservation(serviceModel.getValue());
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
