/*
 * Stand-in for the file downloader: the pause listener.
 */
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
