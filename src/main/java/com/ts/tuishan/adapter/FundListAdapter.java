/*
 * Binds each fund-change record to a row showing its type text, its creation time formatted
 * through DateUtil, and the changed amount. Records whose type is null or "1" get a leading plus
 * sign and an accent colour on the amount. Every other type shows the amount exactly as stored,
 * with darker text colours.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ts.tuishan.R;
import com.ts.tuishan.model.FundListModel;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.DateUtil;

public class FundListAdapter extends ListBaseAdapter<FundListModel.DataDTO> {

    private Context mContext;
    private boolean mDisplay = false;

    public FundListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_fund_list_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        FundListModel.DataDTO dataDTO = mDataList.get(position);

        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_money = (TextView) holder.getView(R.id.tv_money);

        tv_type.setText(dataDTO.getType_txt());
        // created_at is converted to a string before formatting, so a null value reaches DateUtil
        // as "null".
        tv_time.setText(DateUtil.stringToDateTime(""+dataDTO.getCreated_at()));

        // A null type is styled like type "1". The only difference is the time colour, which is
        // color_A1A5AD here instead of color_999999.
        if (dataDTO.getType() == null){

            tv_money.setText("+"+dataDTO.getChange_amount());
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color_3E4759));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
            tv_money.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));

        }else {

            if (dataDTO.getType().equals("1")){

                tv_money.setText("+"+dataDTO.getChange_amount());
                tv_type.setTextColor(mContext.getResources().getColor(R.color.color_3E4759));
                tv_time.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tv_money.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));

            }else {

                // No sign is prepended here, so an amount that already carries a minus, e.g. -20,
                // shows as "-20".
                tv_money.setText(""+dataDTO.getChange_amount());
                tv_type.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                tv_time.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
                tv_money.setTextColor(mContext.getResources().getColor(R.color.color_3E4759));

            }

        }

    }
}
