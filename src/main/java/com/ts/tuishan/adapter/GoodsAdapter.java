/*
 * Adapter over a list of image URL strings. Each row loads its string into a single image view
 * through ImageUtil, passing icon_picture as the drawable resource argument.
 */
package com.ts.tuishan.adapter;

import android.content.Context;

import com.ts.tuishan.R;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.widget.MyImageView;

import java.util.List;

public class GoodsAdapter extends ListBaseAdapter<String> {

    public GoodsAdapter(Context context, List<String> list) {
        super(context);
        // The list is handed to the base adapter at construction, and each bind reads its entry
        // back through getDataList by position.
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_item_nest_inner;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        MyImageView iv_head = (MyImageView) holder.getView(R.id.iv_head);

        ImageUtil.loadImage(mContext, getDataList().get(position), R.drawable.icon_picture, iv_head);

    }
}
