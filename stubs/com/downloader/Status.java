/*
 * Stand-in for the file downloader: a download's status.
 */
package com.downloader;

/**
 * PRDownloader's Status also has QUEUED, COMPLETED, CANCELLED, FAILED and UNKNOWN.
 */
public enum Status {
    RUNNING, PAUSED
}
