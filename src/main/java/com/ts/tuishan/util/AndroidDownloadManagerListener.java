/*
 * Callbacks that report when a download is about to start, the saved file's path on success, or
 * the error on failure.
 */
package com.ts.tuishan.util;

public interface AndroidDownloadManagerListener {

	/** 开始下载前 */
	public void onPrepare();

	/** 下载成功，返回文件路径 */
	public void onSuccess(String path);

	/** 下载失败 */
	public void onFailed(Throwable e);

}
