/*
 * Binds goods rows and routes their two buttons into the host activity's own click handling, so
 * buying and sharing reuse the header buttons' logic.
 */
package com.ts.tuishan.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ts.tuishan.R;
import com.ts.tuishan.model.LiveDetailed;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.widget.MyImageView;

/**
 * Goods sold in a live room (LiveDetailedActivity / LiveDetailedNewActivity): picture, title and
 * price. The goods are bought inside the Douyin live room, so the two buttons hand over to the
 * room actions of the hosting screen: "buy" is the header's tv_preservation (copy the Douyin
 * password that opens the room) and "share" is the header's tv_share. The host's click handler
 * (BaseActivity.onClick -> clickVibrator) also asks a logged-out user to log in first.
 */
public class LiveDetailedAdapter extends ListBaseAdapter<LiveDetailed.DataDTO> {
    /**
     * Kept as an Activity for the listener cast in toHost and for image loading.
     */
    private Activity mContext;

    public LiveDetailedAdapter(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_detailed_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        LiveDetailed.DataDTO dataDTO = mDataList.get(position);

        MyImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_money = holder.getView(R.id.tv_money);
        TextView tv_purchase = holder.getView(R.id.tv_purchase);
        TextView tv_share = holder.getView(R.id.tv_share);

        ImageUtil.loadImage(mContext, dataDTO.getCover(), R.drawable.icon_picture, iv_head);
        tv_title.setText(isNull(dataDTO.getTitle()));
        // An empty or null price shows "¥0.00"; otherwise the server's text is shown as it is
        // after the sign.
        tv_money.setText("¥" + (TextUtils.isEmpty(dataDTO.getPrice()) ? "0.00" : dataDTO.getPrice()));

        tv_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_preservation is the header's copy-password button, reused here as the buy
                // action.
                toHost(R.id.tv_preservation);
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHost(R.id.tv_share);
            }
        });
    }

    /**
     * Runs the hosting screen's click handling for the given header button id.
     */
    private void toHost(int id) {
        // A throwaway View that carries only the header id, so the host's handler sees it as if
        // that header button had been tapped.
        View proxy = new View(mContext);
        // The cast that follows requires mContext to implement View.OnClickListener, as
        // BaseActivity does; any other host throws ClassCastException.
        proxy.setId(id);
        ((View.OnClickListener) mContext).onClick(proxy);
    }

    /**
     * Returns "" for null so setText never shows "null".
     */
    public String isNull(String s) {
        return s == null ? "" : s;
    }
}
