/*
 * Backs a RecyclerView grid of picked media plus one trailing add cell. The list reference from
 * setList is shared with the caller, so removals made by the delete button change the caller's
 * data too. getItemCount and getItemViewType both derive the add cell from list.size() and
 * selectMax. The delete handler reports the removal, the return of the add cell and the shifted
 * range, so RecyclerView stays in step with the list. Tapping a picture opens PictureSelector's
 * preview, which needs mContext to be an Activity.
 */
package com.ts.tuishan.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ts.tuishan.R;
import com.ts.tuishan.databinding.GvFilterImageBinding;
import com.ts.tuishan.util.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback photo grid: the picked pictures (each with a delete button) followed by an "add" cell
 * while fewer than selectMax are picked. The list given to setList is kept as is, so deleting here
 * also removes the item from the caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Grid capacity; the add cell is shown only while the list is shorter than this.
     */
    private int selectMax = 9;
    /**
     * 点击添加图片跳转
     */
    private final onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Does not notify the RecyclerView, so call notifyDataSetChanged after changing the limit on a
     * grid that is already shown.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Shows this list; the instance itself is kept (null becomes an empty list).
     */
    public void setList(List<LocalMedia> list) {
        // Does not notify either; the caller refreshes after setting a new list.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 pictures give 4 cells, the last being the add cell, and 9
        // pictures give 9 cells with no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        // Only the index just past the last picture is the add cell. That index exists only when
        // getItemCount added a cell, so any position below size is always a picture.
        return position == list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GvFilterImageBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add cell: a camera icon, no delete button.
            viewHolder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            // Cancels any Glide load still running for this recycled holder, so a picture
            // requested for an earlier binding cannot replace the camera icon.
            Glide.with(mContext).clear(viewHolder.mImg);
            viewHolder.mImg.setImageResource(R.drawable.picture_icon_camera);
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener given to the constructor must be non-null; it is called on
                    // every tap of the add cell.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        // Undoes what the add-cell branch changed, because holders are reused between the two view
        // types.
        viewHolder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.mIvDel.setVisibility(View.VISIBLE);
        viewHolder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time rather than taken from the bound position, because earlier
                // removals shift the rows.
                int index = viewHolder.getAdapterPosition();
                // The position can be stale after a quick double tap; only a real item is removed.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    // The count before removal, used to tell whether the grid was full.
                    int oldCount = getItemCount();
                    list.remove(index);
                    notifyItemRemoved(index);
                    // A full grid has no add cell; removing one picture brings it back at the end.
                    if (getItemCount() == oldCount) {
                        // Example with selectMax 9: 9 picked gives 9 cells. After removing one, 8
                        // pictures plus the add cell still make 9, so the add cell at index 8 is
                        // reported as inserted.
                        notifyItemInserted(getItemCount() - 1);
                    }
                    // Rebinds every cell from the removed index to the end, so their positions and
                    // pictures match the shortened list.
                    notifyItemRangeChanged(index, getItemCount() - index);
                }
            }
        });
        // position is below list.size() here, because the add cell returned earlier.
        LocalMedia media = list.get(position);
        // The shown file: the compressed copy, else the original.
        String path = media.isCompressed() && media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        // A content:// original is loaded as a Uri; a compressed copy is a file.
        Object source = path != null && PictureMimeType.isContent(path) ? Uri.parse(path) : path;
        Glide.with(mContext)
                .load(source)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.icon_picture)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(viewHolder.mImg);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = viewHolder.getAdapterPosition();
                // Ignores taps on a row that is being removed or is no longer backed by a picture.
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                // Full-screen preview of the picked pictures, starting at the tapped one.
                PictureSelector.create((Activity) mContext)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(index, list);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;

        public ViewHolder(GvFilterImageBinding binding) {
            super(binding.getRoot());
            mImg = binding.fiv;
            mIvDel = binding.ivDel;
        }
    }
}
