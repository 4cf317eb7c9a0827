/*
 * Shows a list of bank cards, given at construction, as rows of item_sumbit, each with the bank
 * name, the last four digits of the card number and a default tag. Taps on a row's card area go to
 * an optional OnItemClickListener with the row position. The list reference is stored as passed,
 * so getItemCount follows its current size.
 */
package com.ts.tuishan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ts.tuishan.R;
import com.ts.tuishan.model.CardListModel;

import java.util.List;

public class SumbitAdapter extends RecyclerView.Adapter<SumbitAdapter.ViewHolder> {

    private List<CardListModel.DataDTO> mList;
    private Context mContext;

    public SumbitAdapter(Context context, List<CardListModel.DataDTO> list) {
        this.mList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sumbit, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardListModel.DataDTO dataBean = mList.get(position);
        // acct_pan must have at least four characters, since substring starts at length minus 4.
        // For a number ending in 7890, the row reads the bank name followed by （7890）.
        holder.tv_bank.setText(dataBean.getBank_name() + "（" + dataBean.getAcct_pan().substring(dataBean.getAcct_pan().length() - 4, dataBean.getAcct_pan().length()) + "）");
        // The default tag is shown when is_default is null or "1", as in CardListAdapter.
        if (dataBean.getIs_default() == null) {
            holder.tv_default.setVisibility(View.VISIBLE);
        } else {
            if (dataBean.getIs_default().equals("1")) {
                holder.tv_default.setVisibility(View.VISIBLE);
            } else {
                holder.tv_default.setVisibility(View.GONE);
            }
        }
        // The listener captures the position passed to this bind call, and a new listener replaces
        // the old one each time the holder is bound.
        holder.ll_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three row views once when the holder is created, so binding only sets their
     * content and visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView tv_bank;
        TextView tv_default;
        LinearLayout ll_card;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            tv_bank = (TextView) itemView.findViewById(R.id.tv_bank);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
            ll_card = (LinearLayout) itemView.findViewById(R.id.ll_card);
        }
    }
}
