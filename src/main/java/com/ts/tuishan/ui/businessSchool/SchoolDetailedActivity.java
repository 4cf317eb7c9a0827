/*
 * Shows one business-school course and a list of recommended courses. init asks the presenter for
 * the course detail and the recommendations, and the replies arrive through the two sendSuccess
 * overloads. The detail overload fills the header and like count, and renders the course HTML
 * inside an asset template in a WebView. The list overload refills the recommendation list, and
 * tapping an entry opens another instance of this screen for that id. The like button calls the
 * presenter, and schoolLike flips the stored like flag and count, so it depends on the detail
 * having been stored first.
 */
package com.ts.tuishan.ui.businessSchool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.SchoolListAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivitySchoolDetailedLayoutBinding;
import com.ts.tuishan.model.SchoolDetailed;
import com.ts.tuishan.model.SchoolListModel;
import com.ts.tuishan.onInterface.OnGuidePositionClick;
import com.ts.tuishan.present.businessSchool.SchoolDetailedP;
import com.ts.tuishan.util.DateUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.MJavascriptInterface;
import com.ts.tuishan.util.MyWebViewClien;
import com.ts.tuishan.util.StringUtils;
import com.ts.tuishan.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SchoolDetailedActivity extends BaseActivity<SchoolDetailedP> implements OnGuidePositionClick {
    private ActivitySchoolDetailedLayoutBinding mBinding;
    /**
     * Static handle to the latest instance, used as the Activity for list-click launches and as
     * the Glide context; every new instance overwrites it, and onDestroy clears it only while it
     * still points at that instance.
     */
    public static SchoolDetailedActivity mContext;
    private String id = "";
    /**
     * Backing list for the recommendation adapter: sendSuccess appends to it, and item clicks
     * index into it by position.
     */
    private List<SchoolListModel.DataDTO> listBeanList1 = new ArrayList<>();
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private SchoolListAdapter mSchoolListAdapter;
    private String url = "";
    private SchoolDetailed mSchoolDetailed;


    @Override
    public int getLayoutId() {
        return R.layout.activity_school_detailed_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivitySchoolDetailedLayoutBinding.inflate(getLayoutInflater());
        // Course id from launch; it keys the detail, recommendation and like requests.
        id = getIntent().getStringExtra("id");
        setContentView(mBinding.getRoot());
        //修改导航栏颜色
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {

        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.icTitle.tvOkAccount.setText("课程详情");
        getP().schoolDetailed(id);
        getP().schoolRecommend(id);
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));

        mSchoolListAdapter = new SchoolListAdapter(context, this);
        mSchoolListAdapter.addAll(listBeanList1);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSchoolListAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);

        mBinding.llLike.setOnClickListener(this);
        // The list only displays data: pull-to-refresh and load-more are both switched off.
        mBinding.rcyRecharge.setPullRefreshEnabled(false);
        mBinding.rcyRecharge.setLoadMoreEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opens a new detail screen for the tapped recommendation; position indexes
                // listBeanList1, which sendSuccess keeps in step with the adapter.
                SchoolDetailedActivity.launch(mContext,
                        listBeanList1.get(position).getId());
            }
        });

        WebSettings mWebSettings = mBinding.activityRegular.getSettings();
        //支持js
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //缓存开启
        mWebSettings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources whenever they exist, even stale ones, and
        // goes to the network only otherwise.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //支持缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setDisplayZoomControls(true);
        mWebSettings.setDefaultFontSize(12);
    }


    public static void launch(Activity from, String id) {
        Router.newIntent(from)
                .to(SchoolDetailedActivity.class)
                .putString("id", id)
                .launch();
    }

    @Override
    public void OnClick(int position) {

    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:

                finish();
                break;
            case R.id.ll_like:
                getP().schoolLike(id);
                break;
        }
    }

    @Override
    public SchoolDetailedP newP() {
        return new SchoolDetailedP();
    }

    public void sendSuccess(SchoolListModel mSchoolListModel) {
        // Items are appended and listBeanList1 is not emptied here, so each call adds to what
        // earlier calls stored; the adapter is then cleared and refilled from the whole list.
        for (int i = 0; i < mSchoolListModel.getData().size(); i++) {
            SchoolListModel.DataDTO mSchoolListBean = new SchoolListModel.DataDTO();
            mSchoolListBean = mSchoolListModel.getData().get(i);
            listBeanList1.add(mSchoolListBean);
        }
        mSchoolListAdapter.clear();
        mSchoolListAdapter.addAll(listBeanList1);
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();

        // With no recommendations, both tvLiveNo and the list are hidden.
        if (listBeanList1.size() == 0) {
            mBinding.tvLiveNo.setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }

    public void sendSuccess(SchoolDetailed mSchoolDetailed) {
        mBinding.tvTitle.setText(mSchoolDetailed.getTitle());
        mBinding.tvNumber.setText(mSchoolDetailed.getTotal_browse_count() + "人已经学习");
        mBinding.tvTime.setText(DateUtil.stringToDate(mSchoolDetailed.getCreated_at()));
        this.mSchoolDetailed = mSchoolDetailed;
        // Integer.parseInt throws NumberFormatException if the count is not an integer string. For
        // example, "9999" is shown as is, while "12345" goes to Utils.div(12345, 10000.00, 2) with
        // 万 appended.
        if (Integer.parseInt(mSchoolDetailed.getTotal_like_count()) >= 10000) {
            mBinding.tvLike.setText(Utils.div(Integer.parseInt(mSchoolDetailed.getTotal_like_count()), 10000.00, 2) + "万");
        } else {
            mBinding.tvLike.setText(mSchoolDetailed.getTotal_like_count() + "");
        }
        mBinding.activityRegular.loadUrl("file:///android_asset/" + "HelpCenter.html");
        //支持 html 标签
        String Context = Utils.readAssertResource(context, "HelpCenter.html").replace("<!--后台返回的html文本-->", mSchoolDetailed.getContent());
        mBinding.activityRegular.loadDataWithBaseURL(null, Context, "text/html", "utf-8", null);

        //添加js交互接口类，并起别名imagelistener
        mBinding.activityRegular.addJavascriptInterface(new MJavascriptInterface(this,
                StringUtils.returnImageUrlsFromHtml(Context)), "imagelistener");
        mBinding.activityRegular.setWebViewClient(new MyWebViewClien());
        // An is_like of 1 means liked and shows the blue icon; any other value shows the plain
        // one.
        if (mSchoolDetailed.getIs_like()==1){
            Glide.with(mContext).load(R.drawable.icon_college_like_blue).into(mBinding.ivSecurity);
        }else{
            Glide.with(mContext).load(R.drawable.icon_college_like).into(mBinding.ivSecurity);
        }
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void schoolLike() {
        // Requires mSchoolDetailed from sendSuccess(SchoolDetailed). It toggles is_like between 1
        // and 2 and moves the count by one, for example liked with 10000 becomes 2 and 9999, which
        // is shown without the 万 form. It posts the same message on both paths so observers can
        // refresh.
        int mLike = Integer.parseInt(mSchoolDetailed.getTotal_like_count());
        if (mSchoolDetailed.getIs_like()==1){
            mSchoolDetailed.setIs_like(2);
            mLike = mLike-1;
            Glide.with(mContext).load(R.drawable.icon_college_like).into(mBinding.ivSecurity);
            LiveDataBus.getInstance().with("SchoolDetailedActivity", String.class).postValue("SchoolDetailedActivity");
        }else{
            mSchoolDetailed.setIs_like(1);
            mLike = mLike+1;
            Glide.with(mContext).load(R.drawable.icon_college_like_blue).into(mBinding.ivSecurity);
            LiveDataBus.getInstance().with("SchoolDetailedActivity", String.class).postValue("SchoolDetailedActivity");
        }
        mSchoolDetailed.setTotal_like_count(String.valueOf(mLike));
        if (mLike >=10000){
            mBinding.tvLike.setText(Utils.div(mLike, 10000.00, 2) + "万");
        }else {
            mBinding.tvLike.setText(mLike + "");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The instance-equality check stops an older screen's destruction from clearing the handle
        // of a newer one.
        if (mContext == this) {
            mContext = null;
        }
    }
}
