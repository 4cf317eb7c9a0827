/*
 * Downloads images to temporary files, builds an invite poster by drawing a white rounded card
 * holding a QR code and the invite-code text onto a downsampled copy of a poster image, and writes
 * images into the shared gallery. Files from getFile feed saveImage and saveImageToGallery, or
 * saveImageShare and saveImageToGallery1. Both save paths end in insert, which chooses a pending
 * MediaStore entry on Android 10 and later, or a direct file write plus a media-scan broadcast on
 * older versions. insert hands the bytes to write, which either compresses a bitmap or copies a
 * stream. One lazily built OkHttpClient is shared by every download.
 */
package com.ts.tuishan.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片文件：下载网络图片、合成邀请海报（海报 + 二维码 + 邀请码）、保存到系统相册。
 * Everything here does I/O and is meant for worker threads.
 */
public class FileUtils {

    /** saveImageToGallery / saveImageToGallery1 result: saved. */
    public static final int SAVE_SUCCESS = 1;
    /** saveImageToGallery / saveImageToGallery1 result: not saved. */
    public static final int SAVE_FAILED = 2;

    /** Album folder under Pictures/ in the gallery. */
    private static final String ALBUM_DIR = "tuishan";

    /** Posters larger than this width are decoded downsampled. */
    private static final int MAX_POSTER_WIDTH = 1080;

    /**
     * Null until the first getClient call, then reused for every download.
     */
    private static OkHttpClient client;

    /**
     * Synchronized so that two worker threads calling at the same moment build only one client,
     * with a 15 s connect timeout and a 30 s read timeout.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 下载网络图片到临时文件（应用缓存目录）。Must not be called on the main thread.
     */
    public static File getFile(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // execute() blocks the calling thread, and any network failure propagates as an
        // IOException before a file is created.
        Response response = getClient().newCall(request).execute();
        try {
            // A non-2xx status throws before the temp file exists, and the outer finally still
            // closes the response.
            if (!response.isSuccessful()) {
                throw new IOException("download failed: HTTP " + response.code() + " " + url);
            }
            // With no directory argument, createTempFile uses the system temp directory. The
            // suffix comes from the URL, so a link ending in photo.png gives a file named like
            // img_123.png. The caller owns the file and it is never deleted here.
            File file = File.createTempFile("img_", suffixOf(url));
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                copy(in, out);
            } finally {
                out.close();
            }
            return file;
        } finally {
            // Closing the response releases the body stream and the connection on every path,
            // including the HTTP error throw.
            response.close();
        }
    }

    /**
     * 把图片文件保存到相册，文件名为 name。返回 1 成功，2 失败。
     */
    public static int saveImageToGallery(Context context, File file, String name) {
        // The type is read from the file header with a bounds-only decode, not from the file name.
        // A file that cannot be decoded as an image gets null and is rejected before the gallery
        // is touched.
        String mimeType = imageMimeType(file);
        if (mimeType == null) {
            return SAVE_FAILED;
        }
        // The extension follows the detected type: a PNG downloaded from a URL ending in .jpg is
        // saved as name + ".png".
        String displayName = name + extensionOf(mimeType);
        try {
            InputStream in = new FileInputStream(file);
            try {
                // Passing the stream and no bitmap makes write copy the bytes unchanged, so the
                // original encoding is kept.
                return insert(context, displayName, mimeType, in, null) ? SAVE_SUCCESS : SAVE_FAILED;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return SAVE_FAILED;
        }
    }

    /**
     * 合成邀请海报（海报 + 二维码 + 邀请码）并保存到相册。返回 1 成功，2 失败。
     */
    public static int saveImageToGallery1(Context context, File poster, Bitmap qrCode, String inviteCode, String name) {
        // Returns null only when the poster file cannot be decoded. A null QR code or an empty
        // code still produces a bitmap.
        Bitmap bitmap = saveImageShare(context, poster, qrCode, inviteCode, name);
        if (bitmap == null) {
            return SAVE_FAILED;
        }
        try {
            // The composed poster is always saved as JPEG, so the stream argument is null and the
            // bitmap is what gets written.
            return insert(context, name + ".jpg", "image/jpeg", null, bitmap) ? SAVE_SUCCESS : SAVE_FAILED;
        } catch (IOException e) {
            e.printStackTrace();
            return SAVE_FAILED;
        }
    }

    /**
     * 合成分享用的邀请海报（海报 + 二维码 + 邀请码），不保存；失败返回 null。
     */
    public static Bitmap saveImageShare(Context context, File poster, Bitmap qrCode, String inviteCode, String name) {
        // The background is decoded downsampled, see decodePoster, and is null for an unreadable
        // file.
        Bitmap background = decodePoster(poster);
        if (background == null) {
            return null;
        }
        Bitmap result = composePoster(background, qrCode, inviteCode);
        // composePoster draws into a new bitmap, so the decoded background is no longer needed and
        // is recycled at once to free its pixel memory.
        background.recycle();
        return result;
    }

    /**
     * 把已下载的图片文件加入相册（文件名沿用原文件名）。
     */
    public static void saveImage(Context context, File file) {
        String name = file.getName();
        // Only the last extension is removed: "img_1.png" becomes "img_1". A name whose only dot
        // is its first character is kept whole because dot > 0 fails. The save result is
        // discarded.
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        saveImageToGallery(context, file, name);
    }

    /**
     * 在海报上绘制二维码和邀请码：底部居中一块白色圆角卡片，二维码在上，"邀请码：xxx" 在下。
     * Returns a new bitmap the size of the poster; qrCode and inviteCode may be null.
     */
    public static Bitmap composePoster(Bitmap poster, Bitmap qrCode, String inviteCode) {
        // Every size below is a fraction of the poster width so the card scales with the image.
        // For 1080x1920 with both QR and code: qrSize 280, textSize 38.88, padding 27, gap 13,
        // textHeight 50, cardHeight 280+13+50+54 = 397.
        int width = poster.getWidth();
        int height = poster.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The white fill shows through any transparent parts of the poster, because the result is
        // ARGB_8888 and starts fully transparent.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(poster, 0, 0, paint);

        // The literal string "null" counts as no code, the same as an empty or null string.
        boolean hasCode = !TextUtils.isEmpty(inviteCode) && !"null".equals(inviteCode);
        // With nothing to place, the result is just an opaque copy of the poster with no card.
        if (qrCode == null && !hasCode) {
            return result;
        }
        int qrSize = qrCode == null ? 0 : (int) (width * 0.26f);
        float textSize = width * 0.036f;
        int padding = (int) (width * 0.025f);
        // The gap between QR and text exists only when both are drawn.
        int gap = qrCode != null && hasCode ? padding / 2 : 0;
        int textHeight = hasCode ? (int) (textSize * 1.3f) : 0;

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        String codeText = hasCode ? "邀请码：" + inviteCode : "";
        int textWidth = hasCode ? (int) textPaint.measureText(codeText) : 0;

        // The card is as wide as the wider of the QR square and the measured text, plus padding on
        // each side.
        int cardWidth = Math.max(qrSize, textWidth) + padding * 2;
        int cardHeight = qrSize + gap + textHeight + padding * 2;
        int cardLeft = (width - cardWidth) / 2;
        // The card sits 4% of the height above the bottom edge. In the 1080x1920 example that is
        // 1920 - 397 - 76 = 1447. The clamp keeps a card taller than the poster starting at the
        // top instead of above the canvas.
        int cardTop = height - cardHeight - (int) (height * 0.04f);
        if (cardTop < 0) {
            cardTop = 0;
        }
        Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cardPaint.setColor(Color.WHITE);
        float radius = width * 0.02f;
        canvas.drawRoundRect(new RectF(cardLeft, cardTop, cardLeft + cardWidth, cardTop + cardHeight),
                radius, radius, cardPaint);

        int y = cardTop + padding;
        if (qrCode != null) {
            int qrLeft = (width - qrSize) / 2;
            // A null source rect scales the whole QR bitmap into the qrSize square, smoothed by
            // the paint's FILTER_BITMAP_FLAG.
            canvas.drawBitmap(qrCode, null, new Rect(qrLeft, y, qrLeft + qrSize, y + qrSize), paint);
            y += qrSize + gap;
        }
        if (hasCode) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // This centres the ascent-to-descent box inside textHeight. Ascent is negative, so
            // subtracting it moves down. With ascent -36, descent 10 and textHeight 50, the
            // baseline is y + 2 + 36 = y + 38.
            float baseline = y + (textHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent;
            // The x position is the poster's centre line because textPaint is set to Align.CENTER.
            canvas.drawText(codeText, width / 2f, baseline, textPaint);
        }
        return result;
    }

    /**
     * Writes either the stream or the bitmap (as JPEG) into the gallery under Pictures/tuishan.
     */
    private static boolean insert(Context context, String displayName, String mimeType,
                                  InputStream in, Bitmap bitmap) throws IOException {
        // On Android 10 and later the image goes through MediaStore with RELATIVE_PATH, so no file
        // path is written directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM_DIR);
            // IS_PENDING = 1 keeps the new entry hidden from other apps until its bytes are
            // complete.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            boolean ok = false;
            try {
                OutputStream out = resolver.openOutputStream(uri);
                // A null output stream leaves ok false, so the finally block deletes the row.
                if (out != null) {
                    try {
                        ok = write(out, in, bitmap);
                    } finally {
                        out.close();
                    }
                }
            } finally {
                // Success clears the pending flag so the image appears in the gallery. Failure or
                // an exception deletes the row so no empty entry is left behind.
                if (ok) {
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                } else {
                    resolver.delete(uri, null, null);
                }
            }
            return ok;
        }
        // Before Android 10 the file is written straight into the public Pictures/tuishan
        // directory, which on those versions needs storage write permission.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File target = new File(dir, displayName);
        // FileOutputStream truncates an existing file, so a repeated display name overwrites the
        // earlier image.
        OutputStream out = new FileOutputStream(target);
        boolean ok;
        try {
            ok = write(out, in, bitmap);
        } finally {
            out.close();
        }
        // A failed JPEG compress leaves a partial file, which is removed.
        if (!ok) {
            target.delete();
            return false;
        }
        // The MediaStore row is indexing only. Its failure is logged and ignored because the file
        // already exists and the scan broadcast below also announces it.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, target.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        // Reports success as soon as the file is written, whatever the MediaStore insert did.
        return true;
    }

    /**
     * A bitmap takes precedence over the stream and is written as JPEG at quality 95, returning
     * compress's own result. The stream path returns true unless copy throws.
     */
    private static boolean write(OutputStream out, InputStream in, Bitmap bitmap) throws IOException {
        if (bitmap != null) {
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.flush();
            return ok;
        }
        copy(in, out);
        return true;
    }

    /**
     * The first pass reads only the dimensions. Width or height of zero or less means the file is
     * not a decodable image.
     */
    private static Bitmap decodePoster(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Picks the largest power of two that keeps the decoded width at 1080 or more. For 4000 px
        // the sample is 2, giving 2000 px. For 2160 px the sample is 2, giving 1080 px. Widths up
        // to 2159 stay at 1.
        while (options.outWidth / (sample * 2) >= MAX_POSTER_WIDTH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The image mime type read from the file header, or null if it is not an image. */
    private static String imageMimeType(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // A decodable file that reports no MIME type is treated as JPEG.
        return TextUtils.isEmpty(options.outMimeType) ? "image/jpeg" : options.outMimeType;
    }

    /**
     * Every type not listed, including image/jpeg, maps to ".jpg".
     */
    private static String extensionOf(String mimeType) {
        if ("image/png".equals(mimeType)) {
            return ".png";
        }
        if ("image/gif".equals(mimeType)) {
            return ".gif";
        }
        if ("image/webp".equals(mimeType)) {
            return ".webp";
        }
        return ".jpg";
    }

    private static String suffixOf(String url) {
        String path = url;
        // The query is cut off first. The suffix is kept only if the last dot comes after the last
        // slash and is at most 5 characters including the dot. "a/b.jpeg?x=1" gives ".jpeg";
        // "a/b.v1/c" and "a/b.backup" both fall back to ".jpg".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && path.length() - dot <= 5) {
            return path.substring(dot);
        }
        return ".jpg";
    }

    /**
     * Copies in 8 KB chunks and flushes, but never closes either stream; the callers own and close
     * both.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }
}
