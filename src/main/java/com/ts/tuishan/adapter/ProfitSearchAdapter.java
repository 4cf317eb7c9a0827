/*
 * Shows profit orders in item_profit_layout rows with the same fields as the main profit list. The
 * status label comes from the order's flow point. A tap on the copy icon goes straight to the
 * OnGuidePositionClick callback given at construction, carrying the row position instead of order
 * data.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ts.tuishan.R;
import com.ts.tuishan.model.ProfitOrder;
import com.ts.tuishan.onInterface.OnGuidePositionClick;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.DateUtil;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.widget.MyImageView;

public class ProfitSearchAdapter extends ListBaseAdapter<ProfitOrder.DataDTO> {


    private Context mContext;
    /**
     * Callback supplied by the owner; it must be non-null, since the click calls it without a
     * check.
     */
    private OnGuidePositionClick mOnGuidePositionClick;
    public ProfitSearchAdapter(Context context,OnGuidePositionClick onGuidePositionClick) {
        super(context);
        this.mContext = context;
        this.mOnGuidePositionClick = onGuidePositionClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_profit_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Takes this position's order from mDataList; the position must be valid.
        ProfitOrder.DataDTO dataDTO = mDataList.get(position);

        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvStatus = holder.getView(R.id.tv1);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvOrder = holder.getView(R.id.tv_order);
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvReturnMoney = holder.getView(R.id.tv_return_money);

        // Concatenation with "" gives DateUtil a String, so a null payment time is passed as
        // "null".
        tvTime.setText("付款时间 "+ DateUtil.stringToDateTime(""+dataDTO.getPay_success_time()));

        // Only null and PAY_SUCC show "已付款"; any other unrecognized value shows "已结算".
        if (dataDTO.getFlow_point()==null){
            tvStatus.setText("已付款");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FD9000));
        }else{
            if (dataDTO.getFlow_point().equals("PAY_SUCC")){
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FD9000));
                tvStatus.setText("已付款");
            }else if (dataDTO.getFlow_point().equals("REFUND")){
                // A refunded order is shown in color_A1A5AD, apart from the green used for
                // returned and settled orders.
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
                tvStatus.setText("已退款");
            }else if (dataDTO.getFlow_point().equals("REBATE")){
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_51B682));
                tvStatus.setText("已返款");
            }else{
                tvStatus.setText("已结算");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_51B682));
            }
        }
        tvTitle.setText(isNull(dataDTO.getProduct_name()));
        // A null order id leaves the label with nothing after it, instead of "null".
        tvOrder.setText("订单号："+isNull(dataDTO.getOrder_id()));
        tvMoney.setText("¥"+isNull(dataDTO.getTotal_pay_amount()));
        // Missing amounts render as a bare "¥".
        tvReturnMoney.setText("¥"+isNull(dataDTO.getTotal_commission()));

        MyImageView ivIcon = holder.getView(R.id.iv_icon);
        MyImageView ivCopy = holder.getView(R.id.iv_copy);
        MyImageView ivReturn = holder.getView(R.id.iv_return);
        // Loads the product image, passing icon_picture as the drawable resource alongside the
        // URL.
        ImageUtil.loadImage(mContext,dataDTO.getProduct_img(), R.drawable.icon_picture,ivIcon);

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the position captured at this bind; the receiver has to resolve it
                // against its own copy of the list, for example index 2 for the third row.
                mOnGuidePositionClick.OnClick(position);
            }
        });


    }

    /**
     * Returns "" for null so text fields and prefixes stay clean of "null".
     */
    public String isNull(String s) {
        return s == null ? "" : s;
    }

}
