/*
 * Stand-in for the file downloader: the start-or-resume listener.
 */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
