/*
 * Binds pending opinion entries into item_opinion_layout rows with two action buttons. The
 * creation time, status text and content are shown. The status code decides colours and whether
 * the divider and action bar appear. Taps publish the row position as a string: the third button
 * on "opinion_handle2" and the second on "opinion_detailed1". Subscribers index back into the
 * shared list.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fang.dashview.DashView;
import com.ts.tuishan.R;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.DateUtil;
import com.ts.tuishan.util.LiveDataBus;

public class PendingAdapter extends ListBaseAdapter<OpinionList.DataDTO> {


    /**
     * Supplies resources for the colours applied while binding.
     */
    private Context mContext;
    private boolean mDisplay = false;
    public PendingAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_opinion_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The bound entry comes from mDataList at this position, which must be valid for the
        // current list.
        OpinionList.DataDTO dataDTO = mDataList.get(position);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvStatus = holder.getView(R.id.tv1);
        TextView tvContent = holder.getView(R.id.tv_content);
        DashView dView = holder.getView(R.id.dView);
        RelativeLayout rtlHandle = holder.getView(R.id.rtl_handle);
        TextView tvDetail = holder.getView(R.id.tv2);
        TextView tvHandle = holder.getView(R.id.tv3);

        // String concatenation feeds DateUtil a String even if the creation value is not one; null
        // turns into "null".
        tvTime.setText("创建时间:"+ DateUtil.stringToDate(""+dataDTO.getCreated_at()));
        tvStatus.setText(isNull(dataDTO.getStatus_txt()));
        tvContent.setText(isNull(dataDTO.getContent()));

        // No status is treated like "1": grey status, blue detail label on the blue card, bar and
        // divider shown.
        if(dataDTO.getStatus()==null){
            dView.setVisibility(View.VISIBLE);
            rtlHandle.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
            tvDetail.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
            tvDetail.setBackgroundResource(R.drawable.shape_blue1_card);

        }else{
            if (dataDTO.getStatus().equals("1")){
                dView.setVisibility(View.VISIBLE);
                rtlHandle.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
                tvDetail.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                tvDetail.setBackgroundResource(R.drawable.shape_blue1_card);

            }else if(dataDTO.getStatus().equals("2")){
                // "2" highlights the status in color_5F84FE and mutes the detail label to
                // color_666666 on the grey card.
                dView.setVisibility(View.VISIBLE);
                rtlHandle.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                tvDetail.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvDetail.setBackgroundResource(R.drawable.shape_grey_card);

            }else if(dataDTO.getStatus().equals("3")){
                // "3" removes divider and bar from layout with GONE, taking both buttons with
                // them.
                dView.setVisibility(View.GONE);
                rtlHandle.setVisibility(View.GONE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
            }
        }

        // Listeners are replaced on every bind, so the posted index always matches the row
        // currently shown; position 0 posts "0".
        tvHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDataBus.getInstance().with("opinion_handle2",String.class).postValue(position+"");
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail taps use their own channel key, keeping them apart from the handle
                // action.
                LiveDataBus.getInstance().with("opinion_detailed1",String.class).postValue(position+"");
            }
        });

    }

    /**
     * Replaces null with "" for display.
     */
    public String isNull(String s) {
        return s == null ? "" : s;
    }

}
