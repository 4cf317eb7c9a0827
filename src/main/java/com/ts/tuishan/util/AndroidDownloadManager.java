/*
 * Downloads one URL through the system DownloadManager into a file named after the URL and reports
 * the outcome to a listener. The constructor fixes the URL and file name. download() picks the
 * directory, registers a completion receiver, enqueues the request and stores downloadId and path.
 * When the system broadcasts a completion, the receiver matches downloadId, and checkStatus reads
 * the download's row to call onSuccess(path) or onFailed and then unregister. Each call to
 * download overwrites downloadId and path, so one instance tracks a single download.
 */
package com.ts.tuishan.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 系统 DownloadManager 下载：文件保存在应用外部存储的 Pictures 目录，
 * 结果通过 AndroidDownloadManagerListener 回调（onPrepare，然后 onSuccess(path) 或 onFailed）。
 * download() may be called from any thread; the result arrives on the main thread through the
 * download-complete broadcast.
 */
public class AndroidDownloadManager {

    private final Context context;
    private final String url;
    private final String name;
    private String path;
    /**
     * -1 until enqueue returns an id; completion broadcasts carrying any other id are ignored.
     */
    private long downloadId = -1;
    private DownloadManager downloadManager;
    private AndroidDownloadManagerListener listener;

    public AndroidDownloadManager(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.name = getFileNameByUrl(url);
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 开始下载
     */
    public void download() {
        // setListener must be called first, because the listener is used here and in every result
        // path without a null check.
        listener.onPrepare();
        try {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                // getExternalFilesDir returns null when external storage is unavailable, so the
                // same subdirectory under internal files is used instead.
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
            File file = new File(dir, name);
            // An older file of the same name is removed, so the path reported on success points at
            // this download.
            if (file.exists()) {
                file.delete();
            }
            path = file.getAbsolutePath();

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedOverRoaming(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(name);
            request.setDescription("正在下载");
            request.setVisibleInDownloadsUi(true);
            request.setDestinationUri(Uri.fromFile(file));

            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Registering before enqueue means the completion broadcast cannot arrive before
            // anything is listening.
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downloadId = downloadManager.enqueue(request);
        } catch (Exception e) {
            // Any failure while preparing is reported through onFailed instead of being thrown.
            unregister();
            listener.onFailed(e);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != downloadId) {
                return;
            }
            checkStatus();
        }
    };

    /**
     * 检查下载状态
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = null;
        int status = -1;
        int reason = 0;
        try {
            cursor = downloadManager.query(query);
            // If no row is found, status stays -1 and is treated below as a failure.
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
            }
        } catch (Exception e) {
            status = DownloadManager.STATUS_FAILED;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Pending, running and paused statuses match neither branch, so the receiver stays
        // registered and waits for another broadcast.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            unregister();
            listener.onSuccess(path);
        } else if (status == DownloadManager.STATUS_FAILED || status == -1) {
            unregister();
            listener.onFailed(new Exception("下载失败，reason=" + reason));
        }
    }

    private void unregister() {
        try {
            // The ignored exception lets unregister run more than once, or before registration.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
    }

    /**
     * 由 url 得到文件名，如 http://x/a/b.jpg?x=1 -> b.jpg；取不到时使用时间戳。
     */
    private static String getFileNameByUrl(String url) {
        String fileName = null;
        if (!TextUtils.isEmpty(url)) {
            String path = url;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            int slash = path.lastIndexOf('/');
            fileName = slash >= 0 ? path.substring(slash + 1) : path;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + ".jpg";
        } else if (!fileName.contains(".")) {
            fileName = fileName + ".jpg";
        }
        return fileName;
    }
}
