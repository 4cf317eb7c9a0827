/*
 * Binds opinion entries into item_opinion_layout rows for a list that offers two actions per row.
 * Time, status text and content are filled from the entry, and the status code chooses colours and
 * whether the action bar shows. The third button posts the row position on "opinion_handle1" and
 * the second on "opinion_detailed", both as decimal strings. Subscribers are expected to map that
 * index back into the same data list.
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

public class OpinionHandleAdapter extends ListBaseAdapter<OpinionList.DataDTO> {


    /**
     * Resolves the status and detail colours at bind time.
     */
    private Context mContext;
    private boolean mDisplay = false;
    public OpinionHandleAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_opinion_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Reads the entry for this position from the list held by ListBaseAdapter; the position
        // must be in range.
        OpinionList.DataDTO dataDTO = mDataList.get(position);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvStatus = holder.getView(R.id.tv1);
        TextView tvContent = holder.getView(R.id.tv_content);
        DashView dView = holder.getView(R.id.dView);
        RelativeLayout rtlHandle = holder.getView(R.id.rtl_handle);
        TextView tvDetail = holder.getView(R.id.tv2);
        TextView tvHandle = holder.getView(R.id.tv3);

        // The "" prefix converts the creation value to a String for DateUtil, turning null into
        // "null".
        tvTime.setText("创建时间:"+ DateUtil.stringToDate(""+dataDTO.getCreated_at()));
        tvStatus.setText(isNull(dataDTO.getStatus_txt()));
        tvContent.setText(isNull(dataDTO.getContent()));

        // Null and "1" produce the same styling: grey status text, blue detail label on the blue
        // card, divider and bar shown.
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
                // For "2" the status text turns blue while the detail label drops to color_666666
                // on the grey card.
                dView.setVisibility(View.VISIBLE);
                rtlHandle.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                tvDetail.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvDetail.setBackgroundResource(R.drawable.shape_grey_card);

            }else if(dataDTO.getStatus().equals("3")){
                // For "3" the divider and the whole action bar are hidden, which removes both
                // click targets from the row.
                dView.setVisibility(View.GONE);
                rtlHandle.setVisibility(View.GONE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
            }
        }

        // A new listener is set on each bind and replaces the previous one, so a recycled view
        // always posts the position it currently shows.
        tvHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDataBus.getInstance().with("opinion_handle1",String.class).postValue(position+"");
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail tap goes to a separate channel, so handling and detail viewing can
                // have different subscribers.
                LiveDataBus.getInstance().with("opinion_detailed",String.class).postValue(position+"");
            }
        });
    }

    /**
     * Turns null into "" before text is shown.
     */
    public String isNull(String s) {
        return s == null ? "" : s;
    }

}
