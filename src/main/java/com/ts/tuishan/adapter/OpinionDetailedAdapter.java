/*
 * Binds the replies inside an opinion's detail into adapter_opinion_detailed_layout rows. Each row
 * shows the replier's avatar, reply time, name and reason. Each row also holds a nested
 * three-column image grid, built on every bind from that reply's image list through a fresh
 * GridLayoutManager and GoodsAdapter.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ts.tuishan.R;
import com.ts.tuishan.model.OpinionDetailed;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.DateUtil;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.widget.MyImageView;

public class OpinionDetailedAdapter extends ListBaseAdapter<OpinionDetailed.RevertsDTO> {

    /**
     * Used for image loading and for building the inner grid's layout manager and adapter.
     */
    private Context mContext;
    public OpinionDetailedAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_opinion_detailed_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OpinionDetailed.RevertsDTO dataDTO = mDataList.get(position);

        TextView tvName = holder.getView(R.id.tv_name);
        TextView tv_content = holder.getView(R.id.tv_content);

        MyImageView ivIcon = holder.getView(R.id.iv_head);
        TextView tvTime = holder.getView(R.id.tv_time);
        ImageUtil.loadImage(mContext,dataDTO.getAvatar(), R.drawable.icon_head_portrait,ivIcon);
        tvTime.setText(""+ DateUtil.stringToDateTime(dataDTO.getCreated_at()));
        tvName.setText(dataDTO.getAdmin_name());

        RecyclerView recyclerviewInner = holder.getView(R.id.recyclerview_inner);
        tv_content.setText(dataDTO.getReason());

        // Logs the reply's image count; calling size() requires getImages() to be non-null.
        Log.d("参数",""+dataDTO.getImages().size());
        // The layout manager and adapter are replaced on every bind, so a recycled row never keeps
        // the previous reply's images.
        recyclerviewInner.setLayoutManager(new GridLayoutManager(mContext, 3));
        GoodsAdapter mAdapter = new GoodsAdapter(mContext,dataDTO.getImages());
        recyclerviewInner.setAdapter(mAdapter);
    }
}
