/*
 * Shows the paged course list for one business-school category, whose id comes from the fragment
 * arguments. The view and its pull-to-refresh list are set up in onCreateView, which also sends
 * the first page request. The presenter's sendBankCards(page, category_id) answers through
 * sendSuccess(): page 1 replaces the list, later pages append to it, and the empty view is
 * toggled. A "SchoolDetailedActivity" bus event triggers a full refresh.
 */
package com.ts.tuishan.ui.fragment.businessSchool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.SchoolListAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentNoviceLayoutBinding;
import com.ts.tuishan.model.SchoolListModel;
import com.ts.tuishan.onInterface.OnGuidePositionClick;
import com.ts.tuishan.present.businessSchool.NoviceP;
import com.ts.tuishan.ui.businessSchool.SchoolDetailedActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @class name：新手
 */
public class NoviceFragment extends BaseFragment<NoviceP> implements OnGuidePositionClick {
    private FragmentNoviceLayoutBinding mBinding;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private SchoolListAdapter mSchoolListAdapter;
    /**
     * Holds every item loaded so far for this category; item clicks and OnClick index into it by
     * position.
     */
    private List<SchoolListModel.DataDTO> listBeanList1 = new ArrayList<>();
    private View mEmptyView;
    /**
     * The next page to request, starting at 1; refresh resets it to 1, and load-more increments
     * it.
     */
    private int page = 1;
    /**
     * The server's total count from the latest response, used to decide whether another page
     * exists.
     */
    private int mtotalCount = 0;
    private String category_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        mBinding = FragmentNoviceLayoutBinding.inflate(inflater);
        Bundle bundle = getArguments();
        // The arguments bundle must exist and hold "category_id", because init() sends it with
        // every request.
        category_id = bundle.getString("category_id");
        // Unlike a visibility-driven fragment, setup and the first request run on every view
        // creation.
        init();
        return mBinding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novice_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public NoviceP newP() {
        return new NoviceP();
    }

    public void init() {
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        // LRecyclerView shows this layout when the adapter has no rows, and sendSuccess() also
        // toggles it by hand.
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot()); //设置空布局
        mSchoolListAdapter = new SchoolListAdapter(context, this);
        mSchoolListAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSchoolListAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        //初始化请求
        getP().sendBankCards(page, category_id);
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes sendSuccess() clear the old rows before adding the new
                // ones.
                page = 1;
                getP().sendBankCards(page, category_id);
            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes pages of 10 rows. With a total of 25, load-more on page 2 gives 25 >= 20
                // and fetches page 3; on page 3 it gives 25 >= 30, which is false, so the footer
                // switches to its no-more state.
                if (mtotalCount >= page * 10) {//说明还有数据
                    page++;
                    getP().sendBankCards(page, category_id);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);

                }
            }
        });
        //空布局 点击刷新
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view pulls to refresh, which sends a new request for page 1.
                mBinding.rcyRecharge.refresh();
            }
        });

        //RecyclerView的Item的点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with the id of the clicked item in listBeanList1.
                SchoolDetailedActivity.launch(getActivity(), listBeanList1.get(position).getId());//二级课程
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.color_F9F9F9);
        // Footer texts for the loading, end-of-list and network-error states.
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        liveDataBus();
    }

    public void liveDataBus() {
        LiveDataBus.getInstance().with("SchoolDetailedActivity", String.class)
                .observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String sign_code) {
                        // Refreshes the list to page 1 when the detail screen signals a change,
                        // then leaves the channel at null.
                        if (sign_code != null) {
                            mBinding.rcyRecharge.refresh();
                            LiveDataBus.getInstance().with("SchoolDetailedActivity", String.class).postValue("SchoolDetailedActivity");
                            LiveDataBus.getInstance().with("SchoolDetailedActivity", String.class).postValue(null);
                        }
                    }
                });
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void sendSuccess(SchoolListModel schoolListModel) {
        // Page 1 means a fresh load, so both the backing list and the adapter are emptied first.
        if (page == 1) {
            listBeanList1.clear();
            mSchoolListAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = schoolListModel.getTotal_count();
        for (int i = 0; i < schoolListModel.getData().size(); i++) {
            SchoolListModel.DataDTO model = new SchoolListModel.DataDTO();
            SchoolListModel.DataDTO bean = schoolListModel.getData().get(i);
            listBeanList1.add(bean);
        }
        // The adapter is rebuilt from the whole accumulated list instead of receiving only the new
        // page.
        mSchoolListAdapter.clear();
        mSchoolListAdapter.addAll(listBeanList1);
        // Tells LRecyclerView the refresh or load-more is finished and how many rows it now has.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();
        // Shows the empty view only when no rows have been loaded across all pages.
        if (listBeanList1.size() > 0) {//空数据   无数据
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnClick(int position) {
        // Callback from SchoolListAdapter through OnGuidePositionClick; it shows the item's
        // category name as a toast.
        showTs(listBeanList1.get(position).getCategory_name());
    }
}
