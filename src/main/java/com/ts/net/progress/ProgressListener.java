/*
 * Callback contract for reporting progress as a count against a total, or reporting a failure.
 */
package com.ts.net.progress;

public interface ProgressListener {

    void onProgress(long progress, long total);

    void onError(Throwable e);
}
