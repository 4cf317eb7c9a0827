/*
 * Feeds the invite banner. Each holder loads a poster URL as a Bitmap through Glide, and a custom
 * BitmapTransformation hands the downloaded poster, the QR bitmap and the invite code to
 * FileUtils.composePoster. The transformation's equals, hashCode and disk-cache key are all built
 * from the same invite code and QR bitmap identity, so Glide reuses a cached composed poster only
 * for that pair.
 */
package com.ts.tuishan.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.ts.tuishan.R;
import com.ts.tuishan.databinding.ItemFriendLayoutBinding;
import com.ts.tuishan.model.InviteFriend;
import com.ts.tuishan.util.FileUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;

/**
 * Invite posters of InviteFriendActivity (gallery banner, infinite loop). Each page shows the
 * poster with the user's QR code and invite code drawn on it, composed by FileUtils.composePoster,
 * the same picture that is saved or shared.
 */
public class Image1Adapter extends BannerAdapter<InviteFriend, Image1Adapter.PosterHolder> {
    private String inviteCode;
    /**
     * Shared by every page's transformation. Its identity is part of the cache key, so a new
     * Bitmap instance means new keys and fresh composing.
     */
    private Bitmap qrBitmap;

    public Image1Adapter(List<InviteFriend> mDatas, Activity context, String inviteCode, Bitmap qrBitmap) {
        super(mDatas);
        this.inviteCode = inviteCode;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public PosterHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemFriendLayoutBinding binding = ItemFriendLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // ViewPager2 pages must fill the pager.
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PosterHolder(binding);
    }

    @Override
    public void onBindView(PosterHolder holder, InviteFriend data, int position, int size) {
        // into() replaces any earlier request on this ImageView, so a reused page never shows a
        // poster from a previous position.
        Glide.with(holder.itemView)
                .asBitmap()
                .load(data.getImage_url())
                .apply(new RequestOptions()
                        .transform(new PosterTransformation(qrBitmap, inviteCode))
                        .placeholder(R.drawable.icon_picture)
                        .error(R.drawable.icon_picture))
                .into(holder.ivFriend);
    }

    public static class PosterHolder extends RecyclerView.ViewHolder {
        ImageView ivFriend;

        public PosterHolder(ItemFriendLayoutBinding binding) {
            super(binding.getRoot());
            ivFriend = binding.ivFriend;
        }
    }

    /**
     * Draws the QR code and invite code onto the downloaded poster. Running as a Glide
     * transformation keeps the drawing off the main thread and caches the result per poster.
     */
    static class PosterTransformation extends BitmapTransformation {
        /**
         * Prefixes every cache key so it cannot collide with the keys of other transformations.
         */
        private static final String ID = "com.ts.tuishan.adapter.Image1Adapter.PosterTransformation";
        private final Bitmap qrCode;
        private final String inviteCode;

        PosterTransformation(Bitmap qrCode, String inviteCode) {
            this.qrCode = qrCode;
            this.inviteCode = inviteCode;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // pool, outWidth and outHeight are not passed on; the result is whatever composePoster
            // returns for the full poster.
            return FileUtils.composePoster(toTransform, qrCode, inviteCode);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PosterTransformation)) {
                return false;
            }
            PosterTransformation other = (PosterTransformation) o;
            // Requires the same QR Bitmap instance (reference compare) and equal invite codes,
            // with two nulls counting as equal; Glide uses this to match memory-cache entries.
            return other.qrCode == qrCode && (inviteCode == null ? other.inviteCode == null : inviteCode.equals(other.inviteCode));
        }

        @Override
        public int hashCode() {
            // Agrees with equals: identityHashCode follows the reference compare, and a null code
            // becomes the text "null" on both sides.
            return (ID + inviteCode).hashCode() * 31 + System.identityHashCode(qrCode);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Example: code "AB12" with a QR identity hash of 12345 digests the ID followed by
            // "AB1212345". A different QR instance changes the digits and therefore the disk-cache
            // entry.
            messageDigest.update((ID + inviteCode + System.identityHashCode(qrCode)).getBytes(Charset.forName("UTF-8")));
        }
    }
}
