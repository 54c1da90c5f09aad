/*
 * Stand-in for the file downloader: the progress listener.
 */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
