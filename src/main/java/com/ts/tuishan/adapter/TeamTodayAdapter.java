/*
 * Binds team member records from the inherited mDataList to rows of adapter_team_today_layout,
 * showing a round avatar, name, registration time, VIP name and an authorization tag. Unlike
 * TeamInvitationAdapter, it registers no click handling.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ts.tuishan.R;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.DateUtil;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.widget.MyImageView;

public class TeamTodayAdapter extends ListBaseAdapter<TeamDetailed.DataDTO> {
    private Context mContext;


    public TeamTodayAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TeamDetailed.DataDTO dataBean = mDataList.get(position);

        TextView tv_name = holder.getView(R.id.tv_name);
        MyImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_vip = holder.getView(R.id.tv_vip);
        TextView tv_warrant = holder.getView(R.id.tv_warrant);
        ImageUtil.loadCircleImage(mContext,dataBean.getAvatar(),R.drawable.icon_head_portrait,R.drawable.icon_head_portrait,iv_head);



        tv_name.setText(""+dataBean.getName());

        // The registration time is prefixed with the label 注册时间： and passed through
        // DateUtil.stringToDate.
        tv_time.setText("注册时间："+ DateUtil.stringToDate(dataBean.getCreated_at()));

        tv_vip.setText(""+dataBean.getVip_name());
        // Null or 0 in has_authed_douyin hides tv_warrant, and any other value shows it. Both
        // cases set the visibility, so a recycled row is reset.
        if (dataBean.getHas_authed_douyin()==null){
            tv_warrant.setVisibility(View.GONE);
        }else {
            if (dataBean.getHas_authed_douyin()==0){
                tv_warrant.setVisibility(View.GONE);
            }else{
                tv_warrant.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_team_today_layout;
    }

}
