/*
 * Stand-in for the file downloader: the download listener, told when the file is complete or
 * when it failed.
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
