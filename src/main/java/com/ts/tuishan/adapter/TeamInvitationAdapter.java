/*
 * Binds team member records from the inherited mDataList to rows of adapter_invitation_layout:
 * round avatar, name, registration time, VIP name and an authorization tag. A tap on the
 * rtl_security area publishes the row position through LiveDataBus under the "team_invitation"
 * key, instead of calling a listener held by the adapter.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ts.tuishan.R;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.DateUtil;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.widget.MyImageView;

public class TeamInvitationAdapter extends ListBaseAdapter<TeamDetailed.DataDTO> {
    private Context mContext;


    public TeamInvitationAdapter(Context context) {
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
        // Passes icon_head_portrait for both drawable arguments of loadCircleImage.
        ImageUtil.loadCircleImage(mContext,dataBean.getAvatar(),R.drawable.icon_head_portrait,R.drawable.icon_head_portrait,iv_head);
        RelativeLayout rl_security = holder.getView(R.id.rtl_security);


        tv_name.setText(""+dataBean.getName());

        tv_time.setText("注册时间："+ DateUtil.stringToDate(dataBean.getCreated_at()));

        tv_vip.setText(""+dataBean.getVip_name());
        // has_authed_douyin is checked for null before it is unboxed for the zero test. Null or 0
        // hides tv_warrant, and any other value shows it.
        if (dataBean.getHas_authed_douyin()==null){
            tv_warrant.setVisibility(View.GONE);
        }else {
            if (dataBean.getHas_authed_douyin()==0){
                tv_warrant.setVisibility(View.GONE);
            }else{
                tv_warrant.setVisibility(View.VISIBLE);
            }
        }
        rl_security.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is sent as text, so row 3 posts "3", using the position captured
                // when the row was bound.
                LiveDataBus.getInstance().with("team_invitation", String.class).postValue(""+position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_invitation_layout;
    }

}
