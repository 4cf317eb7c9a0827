/*
 * Binds opinion entries into item_opinion_layout rows and sends taps onward through LiveDataBus.
 * The status code sets the colours, action-bar visibility and the label of the second button. On a
 * tap, that label decides the channel: "tv1" if it reads "回复", otherwise "tv2". The third button
 * posts the row position on "opinion_close2".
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

public class OpinionWholeAdapter extends ListBaseAdapter<OpinionList.DataDTO> {


    /**
     * Needed to resolve colour resources during binding.
     */
    private Context mContext;
    private boolean mDisplay = false;
    public OpinionWholeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_opinion_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Fetches this row's entry from mDataList; the position must be in range.
        OpinionList.DataDTO dataDTO = mDataList.get(position);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvStatus = holder.getView(R.id.tv1);
        TextView tvContent = holder.getView(R.id.tv_content);
        DashView dView = holder.getView(R.id.dView);
        RelativeLayout rtlHandle = holder.getView(R.id.rtl_handle);
        TextView tv2 = holder.getView(R.id.tv2);
        TextView tvClose = holder.getView(R.id.tv3);

        // Prefixing "" makes a String of the creation value before DateUtil formats it; null
        // becomes "null".
        tvTime.setText("创建时间:"+ DateUtil.stringToDate(""+dataDTO.getCreated_at()));
        tvStatus.setText(isNull(dataDTO.getStatus_txt()));
        tvContent.setText(isNull(dataDTO.getContent()));

        // A null status matches status "1": label "详情" in color_5F84FE on the blue card, status in
        // color_A1A5AD, bar visible.
        if(dataDTO.getStatus()==null){
            dView.setVisibility(View.VISIBLE);
            rtlHandle.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
            tv2.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
            tv2.setText("详情");
            tv2.setBackgroundResource(R.drawable.shape_blue1_card);

        }else{
            if (dataDTO.getStatus().equals("1")){
                dView.setVisibility(View.VISIBLE);
                rtlHandle.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
                tv2.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                tv2.setText("详情");
                tv2.setBackgroundResource(R.drawable.shape_blue1_card);

            }else if(dataDTO.getStatus().equals("2")){
                // Status "2" keeps the "详情" label but greys it (color_666666, grey card) and
                // colours the status text color_5F84FE.
                dView.setVisibility(View.VISIBLE);
                rtlHandle.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                tv2.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tv2.setText("详情");
                tv2.setBackgroundResource(R.drawable.shape_grey_card);

            }else if(dataDTO.getStatus().equals("3")){
                // Status "3" hides the bar and clears the second button's label, so a later tap
                // would not see "回复".
                dView.setVisibility(View.GONE);
                rtlHandle.setVisibility(View.GONE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
                tv2.setText("");
            }
        }

        // Each bind installs a new listener capturing this bind's position, replacing any from an
        // earlier use of the recycled view.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDataBus.getInstance().with("opinion_close2",String.class).postValue(position+"");
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read at tap time, not bind time, so whatever text the view holds
                // when tapped picks the channel; for example "详情" posts the position on "tv2".
                if(tv2.getText().toString().equals("回复")){
                    LiveDataBus.getInstance().with("tv1",String.class).postValue(position+"");
                }else{
                    LiveDataBus.getInstance().with("tv2",String.class).postValue(position+"");
                }
            }
        });

    }

    /**
     * Returns "" for null so missing fields show as blank text.
     */
    public String isNull(String s) {
        return s == null ? "" : s;
    }

}
