/*
 * Stand-in for the file downloader: the cancel listener.
 */
package com.downloader;

/**
 * Empty here; PRDownloader's OnCancelListener declares onCancel().
 */
public interface OnCancelListener {
}
