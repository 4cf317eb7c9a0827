/*
 * Binds each bank-card entry to a recycler row. The card background colour is chosen by matching
 * the bank name against fixed bank-name substrings. The row also gets the bank, account number and
 * holder text, either a default marker or a set-default action, and a selection tick. Taps on the
 * set-default action and on the tick post the row's position as a string to the LiveDataBus
 * channels "set_default" and "position1", so observers of those channels handle the change.
 * Whether the selection area appears is governed by the flag set through isDisplay.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ts.tuishan.R;
import com.ts.tuishan.model.CardListModel;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.widget.MyImageView;

public class CardListAdapter extends ListBaseAdapter<CardListModel.DataDTO> {

    private Context mContext;
    /**
     * Shared by every row; when false, the selection area of each row is hidden. isDisplay only
     * stores the value and triggers no rebind, so a change shows on rows bound afterwards.
     */
    private boolean mDisplay = false;

    public CardListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void isDisplay(boolean isdisplay){
        mDisplay = isdisplay;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_card_list_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        CardListModel.DataDTO dataDTO = mDataList.get(position);

        RelativeLayout rtl_card = (RelativeLayout) holder.getView(R.id.rtl_card);
        LinearLayout ll_select = (LinearLayout) holder.getView(R.id.ll_select);
        MyImageView iv_select = (MyImageView) holder.getView(R.id.iv_select);

        // A null bank name gets the same shape_five background as a name that matches no group
        // below.
        if (dataDTO.getBank_name() == null){

            rtl_card.setBackgroundResource(R.drawable.shape_five);

        }else {

            // Names are matched by substring with contains, and the groups are tested in order, so
            // the first group whose string appears anywhere in the name decides the background.
            if (dataDTO.getBank_name().contains("工商银行") || dataDTO.getBank_name().contains("中国银行")
                    || dataDTO.getBank_name().contains("招商银行") || dataDTO.getBank_name().contains("华夏银行")
                    || dataDTO.getBank_name().contains("中信银行") || dataDTO.getBank_name().contains("广发银行")
                    || dataDTO.getBank_name().contains("北京银行")){

                rtl_card.setBackgroundResource(R.drawable.shape_red);

            }else if (dataDTO.getBank_name().contains("建设银行") || dataDTO.getBank_name().contains("交通银行")
                    || dataDTO.getBank_name().contains("浦发银行") || dataDTO.getBank_name().contains("上海银行")
                    || dataDTO.getBank_name().contains("兴业银行")){

                // This second group maps to shape_red, the same drawable as the first group.
                rtl_card.setBackgroundResource(R.drawable.shape_red);

            }else if (dataDTO.getBank_name().contains("农业银行") || dataDTO.getBank_name().contains("民生银行")
                    || dataDTO.getBank_name().contains("邮储银行")){

                rtl_card.setBackgroundResource(R.drawable.shape_green);

            }else if (dataDTO.getBank_name().contains("平安银行")){

                rtl_card.setBackgroundResource(R.drawable.shape_yellow);

            }else {

                // Any bank name matching none of the listed strings falls back to shape_five.
                rtl_card.setBackgroundResource(R.drawable.shape_five);

            }

        }

        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_acct_pan = (TextView) holder.getView(R.id.tv_acct_pan);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_default = (TextView) holder.getView(R.id.tv_default);
        TextView tv_set_up = (TextView) holder.getView(R.id.tv_set_up);

        // Concatenating with "" means a null field is shown as the text "null".
        tv_type.setText(""+dataDTO.getBank_name());
        tv_acct_pan.setText(""+dataDTO.getAcct_pan());
        tv_name.setText(dataDTO.getAcct_name()+"  |  "+dataDTO.getPhone());
        tv_type.setText(""+dataDTO.getBank_name());

        // A null is_default is treated like "1": the default marker shows and the set-default
        // action hides. Any other value, e.g. "0", shows the action instead.
        if (dataDTO.getIs_default() == null){
            tv_set_up.setVisibility(View.GONE);
            tv_default.setVisibility(View.VISIBLE);
        }else {
            if (dataDTO.getIs_default().equals("1")){
                tv_set_up.setVisibility(View.GONE);
                tv_default.setVisibility(View.VISIBLE);
            }else {
                tv_set_up.setVisibility(View.VISIBLE);
                tv_default.setVisibility(View.GONE);
            }
        }

        // An isSelect of exactly 1 shows the active hook icon; any other value, e.g. 0, shows the
        // grey one.
        if (dataDTO.getIsSelect() == 1){

            ImageUtil.loadImage(mContext, "", R.drawable.icon_card_hook, iv_select);

        }else {

            ImageUtil.loadImage(mContext, "", R.drawable.icon_card_hook_grey, iv_select);

        }

        tv_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_set_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index this row was bound with, posted as a decimal string, so
                // row 3 posts "3".
                LiveDataBus.getInstance().with("set_default", String.class).postValue(""+position);
            }
        });

        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change isSelect itself; the tick icon changes only when the
                // row is bound again with updated data.
                LiveDataBus.getInstance().with("position1", String.class).postValue(""+position);
            }
        });

        // Applied on every bind, because recycled rows may keep the visibility set for a previous
        // item.
        if (mDisplay){

            ll_select.setVisibility(View.VISIBLE);

        }else {

            ll_select.setVisibility(View.GONE);

        }

    }
}
