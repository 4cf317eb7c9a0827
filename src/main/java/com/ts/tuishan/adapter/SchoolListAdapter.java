/*
 * Binds course entries from the inherited mDataList to rows of item_school_list_layout. Each row
 * gets a title, learner count, creation time, like count, a cover image and a like icon whose
 * colour follows is_like. A missing title or like count is shown as empty text through isNull, and
 * the constructor keeps the context for image loading.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ts.tuishan.R;
import com.ts.tuishan.model.SchoolListModel;
import com.ts.tuishan.onInterface.OnGuidePositionClick;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.DateUtil;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.widget.MyImageView;

public class SchoolListAdapter extends ListBaseAdapter<SchoolListModel.DataDTO> {
    private Context mContext;

    private boolean mDisplay = false;
    OnGuidePositionClick mOnGuidePositionClick;
    public SchoolListAdapter(Context context,OnGuidePositionClick onGuidePositionClick) {
        super(context);
        this.mContext = context;
        this.mOnGuidePositionClick=onGuidePositionClick;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SchoolListModel.DataDTO dataDTO =  mDataList.get(position);
        MyImageView ive_head=holder.getView(R.id.iv_head);

        MyImageView iv_security=holder.getView(R.id.iv_security);
        TextView tv_title=holder.getView(R.id.tv_title);
        TextView tv_content= holder.getView(R.id.tv_content);
        TextView tv_time= holder.getView(R.id.tv_time);
        TextView tv_like= holder.getView(R.id.tv_like);
        tv_title.setText(isNull(dataDTO.getTitle()));
        // The browse count is joined to a fixed suffix, so a count of 120 is shown as 120人已学习.
        tv_content.setText(isNull(dataDTO.getTotal_browse_count()+"人已学习"));
        tv_time.setText(DateUtil.stringToDate(dataDTO.getCreated_at()));
        tv_like.setText(isNull(dataDTO.getTotal_like_count()));
        // The cover loads through ImageUtil, with icon_picture passed as the drawable argument.
        ImageUtil.loadImage(mContext,dataDTO.getCover(),R.drawable.icon_picture,ive_head);
        // Every branch loads an icon, so a recycled row never keeps the previous entry's like
        // state. Only is_like equal to "1" picks the blue icon; null or any other value picks the
        // plain one.
        if(dataDTO.getIs_like()==null){
            Glide.with(mContext).load(R.drawable.icon_college_like).into(iv_security);
        }else {
            if(dataDTO.getIs_like().equals("1")){
                Glide.with(mContext).load(R.drawable.icon_college_like_blue).into(iv_security);
            }else {
                Glide.with(mContext).load(R.drawable.icon_college_like).into(iv_security);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_school_list_layout;
    }
    /**
     * Returns the empty string for null and the argument unchanged otherwise.
     */
    public String isNull(String msg){
        if(msg==null){
            return "";
        }else {
            return msg;
        }
    }
}
