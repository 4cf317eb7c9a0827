/*
 * Collects a text feedback message plus up to nine picked images and sends them through the
 * OpinionSubmitP presenter, tagged with the "id" extra the activity was launched with. The add
 * tile of a three-column GridImageAdapter grid opens PictureSelector. Its result replaces
 * listBeanList and the grid contents together. Tapping submit checks the text, then chooses
 * sendFeedback when no images are held and postFile when there are some. sendSuccess posts "ok" on
 * the "opinion_submit" LiveDataBus channel and closes the screen. The static mContext points at
 * the live instance between initData and onDestroy.
 */
package com.ts.tuishan.ui.opinion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.GridImageAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityOpinionSubmitLayoutBinding;
import com.ts.tuishan.present.opinion.OpinionSubmitP;
import com.ts.tuishan.util.FullyGridLayoutManager;
import com.ts.tuishan.util.GlideEngine;
import com.ts.tuishan.util.LiveDataBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OpinionSubmitActivity extends BaseActivity<OpinionSubmitP> {
    private static final String TAG = "OpinionSubmitActivity";

    /**
     * Static handle to the most recently initialised instance; set in initData and cleared in
     * onDestroy only while it still refers to that same instance.
     */
    public static OpinionSubmitActivity mContext;
    private ActivityOpinionSubmitLayoutBinding mBinding;
    private List<File> mData = new ArrayList<>();
    /**
     * The current picker selection; replaced wholesale by each picker result, and its size decides
     * which presenter call submit makes.
     */
    private List<LocalMedia> listBeanList = new ArrayList<>();
    private GridImageAdapter mAdapter;
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * Overwritten in initData by getStringExtra, which yields null rather than this empty default
     * when the launching intent carried no "id".
     */
    private String mId = "";


    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityOpinionSubmitLayoutBinding.inflate(getLayoutInflater());
        // Reads the key that launch writes, so both sides must keep using "id".
        mId = getIntent().getStringExtra("id");
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        init();
    }


    public void init() {
        mBinding.icTitle.tvOkAccount.setText("提交反馈");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);
        // Three columns, matching the imageSpanCount(3) the picker is opened with.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, FullyGridLayoutManager.VERTICAL, false);
        mBinding.recycler.setLayoutManager(manager);
        // Converts 8 dp to pixels for the current screen so the gap looks the same across
        // densities.
        int spacingInPixels = ScreenUtils.dip2px(this, 8);
        mBinding.recycler.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // Nine matches maxSelectNum(9) in the picker, so the grid and the picker agree on the
        // limit.
        mAdapter.setSelectMax(9);
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows a warning, on every change while the text holds 300 or more
                // characters; this watcher does not shorten the text itself.
                if (s.length() >= 300) {
                    showTs("字数不能超过300字");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Stores the id under "id", the same key initData reads back.
     */
    public static void launch(Activity context, String id) {
        Router.newIntent(context)
                .to(OpinionSubmitActivity.class)
                .putString("id", id)
                .launch();
    }


    @Override
    public void clickVibrator(View v) {
        // Dispatches on the view id; only the close icon and the submit button are registered for
        // clicks in init.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_ok:
                // The text is trimmed first, so input made only of spaces is rejected as empty.
                if (TextUtils.isEmpty(mBinding.etRemarks.getText().toString().trim())) {
                    showTs("反馈内容不能为空");
                    return;
                }

                // With no images selected, the feedback goes straight to sendFeedback with a
                // zero-length array instead of going through the upload path.
                if (listBeanList.size() == 0) {
                    String[] s = new String[]{};
                    getP().sendFeedback(mBinding.etRemarks.getText().toString().trim(), s, mId);
                } else {
                    // With images selected, the raw LocalMedia list goes to postFile along with
                    // the trimmed text and the id.
                    getP().postFile(listBeanList, mBinding.etRemarks.getText().toString().trim(), mId);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public OpinionSubmitP newP() {
        return new OpinionSubmitP();
    }

    /**
     * Invoked by the adapter's add tile and opens the gallery picker for images.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Opens in multiple-selection mode for up to nine images, with a camera entry and
            // compression on. The picker is seeded with the adapter's current data, so items
            // picked earlier show as already selected when it is reopened.
            PictureSelector.create(OpinionSubmitActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(false)
                    .isUseCustomCamera(false)
                    .setLanguage(-1)
                    .isPageStrategy(true)
                    .setPictureStyle(mPictureParameterStyle)
                    .setRecyclerAnimationMode(-1)
                    .isWithVideoImage(true)
                    .isMaxSelectEnabledMask(false)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)
                    .imageSpanCount(3)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(-1)
                    .isOriginalImageControl(false)
                    .selectionMode(2)
                    .previewImage(true)
                    .previewVideo(true)
                    .isCamera(true)
                    .selectionData(mAdapter.getData())
                    .isZoomAnim(true)
                    .isEnableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {

                            // The result is taken as the complete new selection, so images
                            // deselected in the picker drop out of both the upload list and the
                            // grid.
                            listBeanList = result;
                            // Logs the compression, crop, original and path details of each picked
                            // item under TAG.
                            for (LocalMedia media : result) {
                                Log.i(TAG, "是否压缩:" + media.isCompressed());
                                Log.i(TAG, "压缩:" + media.getCompressPath());
                                Log.i(TAG, "原图:" + media.getPath());
                                Log.i(TAG, "绝对路径:" + media.getRealPath());
                                Log.i(TAG, "是否裁剪:" + media.isCut());
                                Log.i(TAG, "裁剪:" + media.getCutPath());
                                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                                Log.i(TAG, "Size: " + media.getSize());
                            }
                            // The adapter receives the same list instance as listBeanList, then
                            // redraws the whole grid.
                            mAdapter.setList(result);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                            Log.i(TAG, "PictureSelector Cancel");
                        }
                    });
        }
    };


    /**
     * Fills mPictureParameterStyle, the object handed to setPictureStyle when the picker opens,
     * with dark title and navigation bar colours and drawable resources; until this runs the field
     * stays null.
     */
    private void getWeChatStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.black);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.color_5895F8);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.color_5895F8);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.color_5895F8);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.color_5895F8);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.color_5895F8);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureUnCompleteText = getString(R.string.determine);
        mPictureParameterStyle.picturePreviewText = "预览";
    }

    /**
     * Broadcasts "ok" on the "opinion_submit" channel so observers of that key can react, then
     * closes this screen.
     */
    public void sendSuccess() {
        LiveDataBus.getInstance().with("opinion_submit", String.class).postValue("ok");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion_submit_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops a later instance that has already replaced mContext from being
        // cleared by an older one being destroyed.
        if (mContext == this) {
            mContext = null;
        }
    }
}
