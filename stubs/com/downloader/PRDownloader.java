/*
 * Stand-in for the file downloader's entry point: download(url, dir, name) gives a request (see
 * DownloadRequest), getStatus(id) tells a request's status (null once it has ended), pause(id)
 * pauses it and resume(id) resumes it.
 */
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PRDownloader {
    static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    /**
     * Gives the request itself, whereas PRDownloader gives a DownloadRequestBuilder.
     */
    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    /**
     * An id missing from running gives null here, where PRDownloader gives Status.UNKNOWN.
     */
    public static Status getStatus(int id) {
        DownloadRequest request = running.get(id);
        return request == null ? null : request.status;
    }

    public static void pause(int id) {
        DownloadRequest request = running.get(id);
        if (request != null) {
            request.pause();
        }
    }

    public static void resume(int id) {
        DownloadRequest request = running.get(id);
        if (request != null) {
            request.resume();
        }
    }
}
