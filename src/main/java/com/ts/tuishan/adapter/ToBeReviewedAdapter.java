/*
 * Binds withdrawal records from the inherited mDataList to rows of adapter_whole_layout, filling
 * nine text views with the amount, credited amount, bank card, application time and status. It
 * colours the status by its code. A tap on tv9 publishes the row position through LiveDataBus
 * under the "withdrawal1" key; WholeAdapter uses the same layout and fields but posts under
 * "withdrawal".
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fang.dashview.DashView;
import com.ts.tuishan.R;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.LiveDataBus;

public class ToBeReviewedAdapter extends ListBaseAdapter<WithdrawalModel.DataDTO> {
    private Context mContext;

    private boolean mDisplay = false;

    public ToBeReviewedAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        WithdrawalModel.DataDTO dataBean = mDataList.get(position);

        TextView tv1 = holder.getView(R.id.tv1);
        TextView tv2 = holder.getView(R.id.tv2);
        TextView tv3 = holder.getView(R.id.tv3);
        TextView tv4 = holder.getView(R.id.tv4);
        TextView tv5 = holder.getView(R.id.tv5);
        TextView tv6 = holder.getView(R.id.tv6);
        TextView tv7 = holder.getView(R.id.tv7);
        TextView tv8 = holder.getView(R.id.tv8);
        TextView tv9 = holder.getView(R.id.tv9);
        DashView dv_1 = holder.getView(R.id.dv_1);
        RelativeLayout rtlClose = holder.getView(R.id.rtl_close);

        tv1.setText("" + dataBean.getWithdrawal_money());
        // tv2 wraps the credited amount, so 98.5 appears as （到账金额￥98.5).
        tv2.setText("（到账金额￥" + dataBean.getAccount_money() + ")");
        tv3.setText("银行卡");
        // The bank name and card number are joined by " | " on one line.
        tv4.setText(dataBean.getBank_name()+" | "+dataBean.getBank_card_no());
        tv5.setText("申请时间");
        // The application time is shown as received, without going through DateUtil.
        tv6.setText("" + dataBean.getCreated_at());
        tv7.setText("申请状态");
        tv8.setText("" + dataBean.getStatus_txt());

        // Null status and status "1" show the dashed line and the close area in orange. Other
        // statuses hide these views and change the text colour.
        if (dataBean.getStatus()==null){
            dv_1.setVisibility(View.VISIBLE);
            rtlClose.setVisibility(View.VISIBLE);
            tv8.setTextColor(mContext.getResources().getColor(R.color.color_FD9000));
        }else{
            dv_1.setVisibility(View.GONE);
            rtlClose.setVisibility(View.GONE);
            if (dataBean.getStatus().equals("1")){
                dv_1.setVisibility(View.VISIBLE);
                rtlClose.setVisibility(View.VISIBLE);
                tv8.setTextColor(mContext.getResources().getColor(R.color.color_FD9000));
            }else if(dataBean.getStatus().equals("10")){
                tv8.setTextColor(mContext.getResources().getColor(R.color.color_FD9000));
            }else if(dataBean.getStatus().equals("20")){
                tv8.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
            }else if(dataBean.getStatus().equals("30")){
                tv8.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
            }else if(dataBean.getStatus().equals("2")){
                tv8.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
            }
        }

        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the position as text, so row 0 sends "0". The position is the one captured
                // when the row was bound.
                LiveDataBus.getInstance().with("withdrawal1", String.class).postValue(""+position);
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_whole_layout;
    }

}
