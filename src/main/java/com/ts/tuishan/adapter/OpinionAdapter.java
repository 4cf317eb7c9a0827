/*
 * Binds opinion entries into item_opinion_layout rows for a RecyclerView, with ListBaseAdapter
 * supplying the entry for each position from mDataList. Each bind fills in the creation time,
 * status text and content. It then styles the row from its status code. Finally it wires the third
 * button to publish the row position on the "opinion_close" LiveDataBus channel, where any
 * subscriber to that key reacts.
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

public class OpinionAdapter extends ListBaseAdapter<OpinionList.DataDTO> {


    /**
     * Held for resource lookups, since the status and detail colours are resolved on every bind.
     */
    private Context mContext;
    private boolean mDisplay = false;
    public OpinionAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_opinion_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        // The position indexes straight into mDataList, so it must lie within the list's current
        // bounds.
        OpinionList.DataDTO dataDTO = mDataList.get(position);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvStatus = holder.getView(R.id.tv1);
        TextView tvContent = holder.getView(R.id.tv_content);
        DashView dView = holder.getView(R.id.dView);

        RelativeLayout rtlHandle = holder.getView(R.id.rtl_handle);



        TextView tvDetail = holder.getView(R.id.tv2);

        TextView tvClose = holder.getView(R.id.tv3);

        // Concatenating with "" turns the creation value into a String before DateUtil formats it;
        // a null value becomes the text "null".
        tvTime.setText("创建时间:"+ DateUtil.stringToDate(""+dataDTO.getCreated_at()));
        tvStatus.setText(isNull(dataDTO.getStatus_txt()));
        tvContent.setText(isNull(dataDTO.getContent()));

        // A null status is styled exactly like status "1": divider and action bar visible, status
        // in color_A1A5AD, and the detail label in color_5F84FE on the blue card.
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
                // Status "2" reverses the emphasis: the status text takes color_5F84FE and the
                // detail label turns color_666666 on the grey card.
                dView.setVisibility(View.VISIBLE);
                rtlHandle.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                tvDetail.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvDetail.setBackgroundResource(R.drawable.shape_grey_card);

            }else if(dataDTO.getStatus().equals("3")){
                // Status "3" hides the divider and action bar, so neither button can be tapped;
                // only the status colour is set here.
                dView.setVisibility(View.GONE);
                rtlHandle.setVisibility(View.GONE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
            }
        }

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the position captured at this bind as a decimal string, so row 4 posts
                // "4". postValue delivers on the main thread, and LiveData keeps only the latest
                // value.
                LiveDataBus.getInstance().with("opinion_close",String.class).postValue(position+"");
            }
        });

    }

    /**
     * Maps null to "" so text fields show nothing for a missing value.
     */
    public String isNull(String s) {
        return s == null ? "" : s;
    }

}
