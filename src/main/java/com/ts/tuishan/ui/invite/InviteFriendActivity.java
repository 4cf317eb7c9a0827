/*
 * Shows invite posters in a banner and lets the user save the selected poster to the gallery or
 * share it to WeChat Moments or a WeChat chat. It first needs a code image: either from the
 * intent's PictureCodeModel or fetched by the presenter, whose callback sendProgram(JSONObject)
 * decodes it and then requests the poster list that sendSuccess puts into the banner. Saving and
 * sharing draw the poster, code image and invite code into a bitmap on a background thread. A save
 * result goes through MyHandler to the "InviteFriendActivity" LiveDataBus channel and appears as a
 * toast. A composed share bitmap goes through the "mBitmap" channel, whose observer starts a Umeng
 * ShareAction for the chosen platform.
 */
package com.ts.tuishan.ui.invite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.Image1Adapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityInviteFriendLayoutBinding;
import com.ts.tuishan.model.InviteFriend;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.present.invite.InviteFriendP;
import com.ts.tuishan.ui.setup.WebViewActivity;
import com.ts.tuishan.util.AndroidDownloadManager;
import com.ts.tuishan.util.AndroidDownloadManagerListener;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.FileUtils;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.PermissionsChecker;
import com.ts.tuishan.util.RandomUntil;
import com.ts.tuishan.util.UmInitConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InviteFriendActivity extends BaseActivity<InviteFriendP> {

    /**
     * Latest instance, set in initData and used as the context for the shared UMImage; onDestroy
     * clears it only if it still points to this instance.
     */
    public static InviteFriendActivity mContext;
    private ArrayList<View> pageview = new ArrayList<View>();
    private ActivityInviteFriendLayoutBinding mBinding;
    private Bitmap foreground, background;//前景主图，后景背景图
    /**
     * Code image decoded from pictureCodeModel's base64 string; it is handed to the banner adapter
     * and drawn onto saved or shared posters.
     */
    Bitmap mBitmap;
    private UMShareListener mShareListener;
    private String mUser;
    /**
     * Platform picked in the share dialog; the "mBitmap" observer shares only while this is
     * non-null.
     */
    private SHARE_MEDIA share_media;
    private UserInformation userInformation;
    private PictureCodeModel pictureCodeModel;
    /**
     * Poster list from sendSuccess; it stays null until the server answers, and save and share
     * return early while it is null.
     */
    private List<InviteFriend> dataArr;
    /**
     * Field initialisers run during construction on the main thread, so Looper.myLooper() gives
     * the main looper and save results are handled there.
     */
    MyHandler handler = new MyHandler(Looper.myLooper(), this);
    private Gson gson=new Gson();
    private PermissionsChecker mChecker;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityInviteFriendLayoutBinding.inflate(getLayoutInflater());
        // The extra is null when the caller passed no model; init then fetches one through the
        // presenter.
        pictureCodeModel = (PictureCodeModel) getIntent().getSerializableExtra("pictureCodeModel");
        setContentView(mBinding.getRoot());
        mShareListener = new CustomShareListener(this);
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("邀请好友");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.icTitle.tvRule.setOnClickListener(this);
        mBinding.icTitle.tvRule.setVisibility(View.VISIBLE);
        mBinding.tvPreservation.setOnClickListener(this);
        mBinding.tvShare.setOnClickListener(this);
        // Both branches end in sendInviteImg, but only after mBitmap exists, because sendSuccess
        // passes mBitmap to the adapter.
        if (pictureCodeModel == null) {
            getP().sendProgram();
        } else {
            mBitmap = DialogUtil.base64ToBitmap(pictureCodeModel.getImage());
            getP().sendInviteImg();
        }
        // Toast channel fed by MyHandler; the null check skips the null that onDestroy posts.
        LiveDataBus.getInstance().with("InviteFriendActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (data != null) {
                    showTs(data);
                }
            }
        });
        // The stored user JSON is parsed into a JsonObject tree and then mapped to
        // UserInformation, whose invite code is printed on the posters.
        mUser = SharedPref.getInstance(mContext).getString(UserInformation.class.getName(), "");
        JsonObject user=gson.fromJson(mUser,JsonObject.class);
        userInformation =gson.fromJson(user,UserInformation.class);
        mChecker=new PermissionsChecker(this);

        //收到合成好的图片后分享到所选平台
        LiveDataBus.getInstance().with("mBitmap", Bitmap.class).observe(this, new Observer<Bitmap>() {
            @Override
            public void onChanged(Bitmap bitmap) {
                // A bitmap arriving before any platform is chosen is ignored.
                if (bitmap != null && share_media != null) {
                    UMImage image = new UMImage(InviteFriendActivity.mContext, bitmap);
                    new ShareAction(InviteFriendActivity.this).withMedia(image)
                            .setPlatform(share_media)
                            .setCallback(mShareListener).share();
                }
            }
        });

        // The Umeng SDK is initialised here, before any share can be started.
        new UmInitConfig().UMinit(getApplicationContext());
    }

    private void loadPermission() {
        SharedPref.getInstance(this).getBoolean("is_file",true);
    }

    /**
     * Passing a null model makes the screen fetch the code image itself.
     */
    public static void launch(Activity activity, PictureCodeModel pictureCodeModel) {
        Router.newIntent(activity)
                .to(InviteFriendActivity.class)
                .putSerializable("pictureCodeModel", pictureCodeModel)
                .launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.tv_rule:
                WebViewActivity.launch(context,"活动规则", ConfigUtil.BASE_WEB_URL + ConfigUtil.REGULAR);
                break;
            case R.id.tv_preservation:
                // With storage permissions granted, the save runs at once; otherwise the presenter
                // handles the request and receives the current banner position.
                if (!mChecker.lacksPermissions(BaseActivity.PERMISSIONS)) {
                    preservation(mBinding.banner2.getCurrentItem());
                }else{
                    getP().requestLocationPermit1(mBinding.banner2.getCurrentItem());
                }
                break;
            case R.id.tv_share:
                shareDialog();
                break;
        }
    }

    /**
     * ll_one saves, like the save button; ll_two and ll_three set the target platform before
     * shareType so the "mBitmap" observer knows where to send the image.
     */
    public void shareDialog() {
        DialogUtil.shareDialog(InviteFriendActivity.this, v -> {
            switch (v.getId()) {
                case R.id.ll_one:
                    if (!mChecker.lacksPermissions(BaseActivity.PERMISSIONS)) {
                        preservation(mBinding.banner2.getCurrentItem());
                    }else{
                        getP().requestLocationPermit1(mBinding.banner2.getCurrentItem());
                    }
                    break;
                case R.id.ll_two:
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    shareType();
                    break;
                case R.id.ll_three:
                    share_media = SHARE_MEDIA.WEIXIN;
                    shareType();
                    break;
            }
        });
    }

    //合成图片后交给 mBitmap 通道去分享
    public void shareType() {
        // Nothing is composed until the poster list has arrived.
        if (dataArr == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The banner position is used as one past the list index, so position 1
                    // selects dataArr[0]. The random 100–999 number is passed as a string, and on
                    // IOException no bitmap is posted, so no share starts.
                    LiveDataBus.getInstance().with("mBitmap", Bitmap.class)
                            .postValue(FileUtils.saveImageShare(InviteFriendActivity.this,
                                    FileUtils.getFile(dataArr.get(mBinding.banner2.getCurrentItem()-1).getImage_url()),mBitmap,
                                    userInformation.getInvite_code(),RandomUntil.getNum(100,999) + ""));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result forwarded so that CustomShareListener callbacks fire after
        // returning from the share target.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished screen alive; what 1
     * posts a success text, what 2 a failure text, and other codes are ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<InviteFriendActivity> mactivity;

        public MyHandler(Looper mainLooper, InviteFriendActivity activity) {
            super(mainLooper);
            mactivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mactivity.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    System.out.println("图片保存成功");
                    LiveDataBus.getInstance().with("InviteFriendActivity", String.class).postValue("图片保存成功");
                    break;
                case 2:
                    System.out.println("失败");
                    LiveDataBus.getInstance().with("InviteFriendActivity", String.class).postValue("图片保存失败");
                    break;
            }
        }
    }

    /**
     * Reads the current banner item itself, using the same one-past-the-index mapping as
     * shareType. The int returned by saveImageToGallery1 becomes msg.what; on IOException no
     * message is sent, so no toast appears.
     */
    public void preservation(int what) {
        if (dataArr == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int result = FileUtils.saveImageToGallery1(InviteFriendActivity.this, FileUtils.getFile(dataArr.get(mBinding.banner2.getCurrentItem()-1).getImage_url()),mBitmap,
                            userInformation.getInvite_code(),RandomUntil.getNum(100,999) + "");
                    // obtainMessage reuses a pooled Message already targeted at this handler.
                    Message msg = handler.obtainMessage();
                    msg.what = result;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    //权限询问
    public void permissionsDialog() {
        DialogUtil.showTipsDialog(this, "提示", "为保证您正常使用此功能,需要获取您的存储空间权限", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_confirm) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend_layout;
    }

    @Override
    public InviteFriendP newP() {
        return new InviteFriendP();
    }

    //邀请海报列表
    public void sendSuccess(JSONArray data2) {
        // The array is re-serialised and parsed into typed InviteFriend items; the adapter also
        // receives the invite code and code bitmap to draw on each poster.
        dataArr = JSONArray.parseArray(data2.toJSONString(), InviteFriend.class);
        mBinding.banner2.setAdapter(new Image1Adapter(dataArr, this, userInformation.getInvite_code(),
                mBitmap));
        // Gallery-style banner showing neighbouring pages, with the spacing values given here.
        mBinding.banner2.setBannerGalleryMZ(20);
        mBinding.banner2.setBannerGalleryEffect(50, 10);
        mBinding.banner2.setIndicatorRadius(0);
        // Auto-scroll is off, so the current item changes only when the user swipes, which keeps
        // save and share on the poster the user is viewing.
        mBinding.banner2.isAutoLoop(false);
    }

    //保存图片到相册
    private void downLoadImage(String url) {
        new Thread(() -> new AndroidDownloadManager(context, url).setListener(new AndroidDownloadManagerListener() {
            @Override
            public void onPrepare() {
                Log.d("downLoadImage", "onPrepare");
            }

            @Override
            public void onSuccess(String target) {
                FileUtils.saveImage(context, new File(target));
                showTs("保存成功");
                Log.d("downLoadImage", "onSuccess >>>>" + target);
            }

            @Override
            public void onFailed(Throwable e) {
                Log.e("downLoadImage", "onFailed", e);
            }
        }).download()).start();
    }

    /**
     * Share callbacks that hold the activity weakly, so a pending share does not keep it alive.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<InviteFriendActivity> mActivity;

        private CustomShareListener(InviteFriendActivity activity) {
            mActivity = new WeakReference<InviteFriendActivity>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The favourite target is matched by enum name and gets its own message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // No success toast is shown for the platforms listed here; onError uses the same
                // list.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), "分享成功", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), "分享失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the channel's last text with null, which the observer skips.
        LiveDataBus.getInstance().with("InviteFriendActivity", String.class).postValue(null);
        // Only this instance clears the static field, so a newer instance keeps its reference.
        if (mContext == this) {
            mContext = null;
        }
    }

    /*生成图片*/
    public void sendProgram(JSONObject data) {
        pictureCodeModel = JSON.toJavaObject(data, PictureCodeModel.class);
        mBitmap=DialogUtil.base64ToBitmap(pictureCodeModel.getImage());
        getP().sendInviteImg();
    }
}
