/*
 * Wraps Glide for plain and circle-cropped loads behind a guard against null arguments and
 * destroyed activities. It also measures and clears the app's cache directories. A url that is
 * empty or the literal "null" loads the drawable resource directly instead of making a request.
 * clearAllCache empties Glide's memory and disk caches first, then deletes everything else in the
 * internal and, when mounted, external cache directories, leaving Glide's own folder to Glide.
 */
package com.ts.tuishan.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 加载图片、缓存大小与清理缓存。
 * An empty or null url shows the placeholder resource itself, so callers pass "" to display a
 * drawable (e.g. the VIP badge in MyFragment).
 */
public class ImageUtil {

    /** Folder of Glide's disk cache, as configured in CustomGlideModule. */
    private static final String GLIDE_CACHE_DIR = "HYManagerImages";

    /**
     * 加载图片；url 为空时显示 placeholderRes。
     */
    public static void loadImage(Context context, String url, int placeholderRes, ImageView imageView) {
        // Unusable inputs skip the load silently, leaving the view's current image in place.
        if (!canLoad(context, imageView)) {
            return;
        }
        if (isEmpty(url)) {
            Glide.with(context).load(placeholderRes).into(imageView);
            return;
        }
        // The same resource serves as both placeholder and error image.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * 加载圆形图片（头像）；url 为空时显示 errorRes。
     */
    public static void loadCircleImage(Context context, String url, int placeholderRes, int errorRes, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        if (isEmpty(url)) {
            // The fallback resource is circle-cropped too, so an empty avatar keeps the same round
            // shape as a loaded one.
            Glide.with(context).load(errorRes).apply(RequestOptions.circleCropTransform()).into(imageView);
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }

    /**
     * 圆形裁剪（抖音头像等）；url 为空时显示 placeholderRes。
     */
    public static void circularImage(Context context, String url, int placeholderRes, ImageView imageView) {
        // Uses placeholderRes both while loading and on error.
        loadCircleImage(context, url, placeholderRes, placeholderRes, imageView);
    }

    /**
     * 缓存大小：内部缓存目录 + 外部缓存目录（Glide 的磁盘缓存在其中之一），如 "1.25MB"。
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // A null directory counts as 0 bytes, so an unavailable external cache directory adds
        // nothing.
        long size = getFolderSize(context.getCacheDir());
        if (SDCardUtils.isSDCardEnable()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // For example 1,310,720 bytes is 1280 KB, which is 1.25 MB, formatted as "1.25MB".
        return getFormatSize(size);
    }

    /**
     * 清除图片缓存（内存 + 磁盘）与应用缓存目录。Called on the main thread; Glide's disk cache may
     * only be cleared off it, so that part runs on a short-lived thread that is waited for.
     */
    public static void clearAllCache(Context context) {
        // The application context is used so the background thread holds no reference to an
        // activity.
        final Context app = context.getApplicationContext();
        // Glide's clearMemory has to run on the main thread, and clearDiskCache has to run off it,
        // hence the split.
        Glide.get(app).clearMemory();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        });
        thread.start();
        try {
            // Waits at most 3 seconds. If disk clearing takes longer, the method carries on while
            // that thread keeps running.
            thread.join(3000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that join cleared when it threw.
            Thread.currentThread().interrupt();
        }
        // Runs after the Glide clear so files Glide deletes are not walked twice. Glide's folder
        // is skipped here.
        deleteChildren(app.getCacheDir());
        if (SDCardUtils.isSDCardEnable()) {
            deleteChildren(app.getExternalCacheDir());
        }
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Glide refuses to start a load for a destroyed activity.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return false;
        }
        return true;
    }

    private static boolean isEmpty(String url) {
        // The literal string "null" counts as empty, the same as null or "".
        return TextUtils.isEmpty(url) || "null".equals(url);
    }

    /** Deletes everything under dir except Glide's own cache folder, which Glide clears itself. */
    private static void deleteChildren(File dir) {
        // A null directory or a plain file does nothing.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error, and that case is treated as an empty directory.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory() && GLIDE_CACHE_DIR.equals(child.getName())) {
                continue;
            }
            deleteFile(child);
        }
    }

    /**
     * Deletes children before the directory itself because File.delete fails on a non-empty
     * directory. Failed deletions are ignored.
     */
    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Sums file lengths recursively. A missing file is 0 and a plain file is its own length.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化大小：B、KB、MB、GB，保留两位小数。
     */
    private static String getFormatSize(double size) {
        // Anything under 1024 bytes is reported as "0.00KB", so no bytes unit is ever returned.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0.00KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // BigDecimal built from the decimal string rounds half-up on the printed digits, so
            // 1.005 KB becomes "1.01KB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
