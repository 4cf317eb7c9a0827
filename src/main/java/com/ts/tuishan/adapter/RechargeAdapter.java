/*
 * Binds recharge records from the inherited mDataList to rows of adapter_recharge_layout, writing
 * each record's pay type, creation time and amount into three text views.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ts.tuishan.R;
import com.ts.tuishan.model.RechargeListModel;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.DateUtil;

public class RechargeAdapter extends ListBaseAdapter<RechargeListModel.DataDTO> {
    private Context mContext;

    public RechargeAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RechargeListModel.DataDTO dataDTO = mDataList.get(position);
        TextView tv_type =holder.getView(R.id.tv_type);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        // Pay type goes through string concatenation, so any value type can be shown. The amount
        // gets a leading plus sign, so an amount of 50 appears as +50. created_at is passed
        // through DateUtil.stringToDate before display.
        tv_type.setText(""+dataDTO.getPay_type());
        tv_time.setText(DateUtil.stringToDate(dataDTO.getCreated_at()));
        tv_amount.setText("+"+dataDTO.getAmount());
    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_recharge_layout;
    }

}
