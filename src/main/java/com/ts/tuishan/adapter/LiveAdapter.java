/*
 * Binds live-room rows from the base adapter's list: a cover with an avatar fallback, text with
 * name fallbacks, a live or not-live badge, and a divider that is hidden on the last row.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ts.tuishan.R;
import com.ts.tuishan.model.LiveModel;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.widget.DrawableCenterTextView;
import com.ts.tuishan.widget.MyImageView;

/**
 * Home list: one live room per row with its cover, Douyin name, description and live state. Row
 * taps are handled by the LRecyclerViewAdapter listener in HomeFragment.
 */
public class LiveAdapter extends ListBaseAdapter<LiveModel.DataDTO> {
    private Context mContext;

    public LiveAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LiveModel.DataDTO dataDTO = mDataList.get(position);

        MyImageView iv_head = holder.getView(R.id.iv_head);
        MyImageView iv_live = holder.getView(R.id.iv_live);
        LinearLayout ll_live = holder.getView(R.id.ll_live);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        DrawableCenterTextView tv_live_no = holder.getView(R.id.tv_live_no);
        // Used at the end of binding: with 5 rows, only position 4 hides this divider.
        View view = holder.getView(R.id.view);

        // The cover is the room picture; rooms without one show the Douyin avatar instead.
        String cover = TextUtils.isEmpty(dataDTO.getLive_cover()) ? dataDTO.getDouyin_avatar() : dataDTO.getLive_cover();
        ImageUtil.loadImage(mContext, cover, R.drawable.icon_picture, iv_head);
        // Falls back from the Douyin name to the room name, and to "" when both are missing.
        tv_title.setText(TextUtils.isEmpty(dataDTO.getDouyin_name()) ? isNull(dataDTO.getName()) : dataDTO.getDouyin_name());
        // Uses the same fallback as the title, so a room without a description shows its name on
        // both lines.
        tv_content.setText(TextUtils.isEmpty(dataDTO.getDescription()) ? isNull(dataDTO.getName()) : dataDTO.getDescription());

        // Same rule as the LiveDetailedActivity header: a null status or "1" is "not live", any
        // other status shows the animated live badge.
        if (dataDTO.getStatus() == null || dataDTO.getStatus().equals("1")) {
            // Examples: status null or "1" shows the not-live label, while "0" or "2" shows the
            // badge. Each branch sets both views, so a recycled row never keeps the other state.
            tv_live_no.setVisibility(View.VISIBLE);
            ll_live.setVisibility(View.GONE);
        } else {
            tv_live_no.setVisibility(View.GONE);
            ll_live.setVisibility(View.VISIBLE);
            // The badge is reloaded through Glide on every bind; the not-live branch leaves any
            // old request on the hidden iv_live.
            Glide.with(mContext).load(R.drawable.liveing).into(iv_live);
        }
        // The divider is left out under the last row.
        view.setVisibility(position == mDataList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns "" for null so setText never shows "null".
     */
    public String isNull(String s) {
        return s == null ? "" : s;
    }
}
