/*
 * Binds linked account records from the inherited mDataList to rows of item_tiktok_layout: name,
 * round avatar and an authorization status line. When auth_status is 2 the status is grey, and
 * within the last week before expiry it shows the remaining whole days with the number coloured.
 * Any other status shows an expired label in red. Taps on the update button and on the arrow image
 * both report the row position to the OnGuidePositionClick passed to the constructor.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ts.tuishan.R;
import com.ts.tuishan.model.TikTokModel;
import com.ts.tuishan.onInterface.OnGuidePositionClick;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.widget.MyImageView;

public class TikTokAdapter extends ListBaseAdapter<TikTokModel.DataDTO> {
    private Context mContext;
    private OnGuidePositionClick mOnGuidePositionClick;

    public TikTokAdapter(Context context,OnGuidePositionClick onGuidePositionClick) {
        super(context);
        this.mContext = context;
        this.mOnGuidePositionClick=onGuidePositionClick;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TikTokModel.DataDTO dataDTO = mDataList.get(position);

        TextView tv_name=holder.getView(R.id.tv_name);
        TextView tv_empower=holder.getView(R.id.tv_empower);
        TextView iv_update=holder.getView(R.id.iv_update);
        MyImageView iv_right = holder.getView(R.id.iv_right);
        tv_name.setText(isNull(dataDTO.getName()));
        if (dataDTO.getAuth_status()==2){
            tv_empower.setTextColor(mContext.getResources().getColor(R.color.color_A1A5AD));
            // 604800 is seven days of 86400 seconds. Dividing by 86400 and casting to long keeps
            // whole days, so 200000 seconds left shows 2.
            if(dataDTO.getLeft_time()<604800){
                String msg = "已授权(距授权到期还有："+(long)(dataDTO.getLeft_time()/86400)+"天)";
                SpannableString spannableString = new SpannableString(msg);
                // Indexes 12 to 13 cover the first character after the twelve-character prefix,
                // which is the day count. It is a single digit here, since left_time below 604800
                // gives at most 6 days.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_5F84FE)),12,13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_empower.setText(spannableString);
            }else {
                tv_empower.setText("已授权");
            }
        }else {
            tv_empower.setText("已过期");
            tv_empower.setTextColor(mContext.getResources().getColor(R.color.color_F56C6C));
        }
        MyImageView iv_head=holder.getView(R.id.iv_head);
        ImageUtil.circularImage(mContext,dataDTO.getAvatar(),R.drawable.icon_head_portrait,iv_head);

        // Both click targets report the same position, so the caller cannot tell which of the two
        // views was tapped.
        iv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnGuidePositionClick.OnClick(position);
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnGuidePositionClick.OnClick(position);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tiktok_layout;
    }
    public String isNull(String msg){
        if(msg==null){
            return "";
        }else {
            return msg;
        }
    }
}
