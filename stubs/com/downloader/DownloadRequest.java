/*
 * Stand-in for the file downloader's request: a download of one URL into dir/name. build() builds
 * it, the setters take its start-or-resume, pause, cancel and progress listeners, and
 * start(listener) starts it and returns its id. It fetches over HTTP on a worker thread into
 * name.temp, renamed to name when complete; a resume asks for the rest with a Range header.
 * Listeners run on the main thread.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private final File tempFile;
    private OnStartOrResumeListener startListener;
    private OnPauseListener pauseListener;
    private OnProgressListener progressListener;
    private OnDownloadListener downloadListener;
    private int id;
    volatile Status status;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.tempFile = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        // Nothing here cancels a download, so the cancel listener is never called.
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        downloadListener = listener;
        // Ids count up from 1 here, one for each start. PRDownloader derives a request's id from
        // its URL, folder and file name, so the same download keeps the same id.
        id = ids.incrementAndGet();
        PRDownloader.running.put(id, this);
        tempFile.delete();
        run();
        return id;
    }

    void pause() {
        if (status == Status.RUNNING) {
            status = Status.PAUSED;
        }
    }

    void resume() {
        if (status == Status.PAUSED) {
            run();
        }
    }

    private void run() {
        status = Status.RUNNING;
        if (startListener != null) {
            mainHandler.post(startListener::onStartOrResume);
        }
        new Thread(this::fetch).start();
    }

    private void fetch() {
        try {
            long done = tempFile.length();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            tempFile.getParentFile().mkdirs();
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(tempFile, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    if (status == Status.PAUSED) {
                        if (pauseListener != null) {
                            mainHandler.post(pauseListener::onPause);
                        }
                        return;
                    }
                    out.write(buffer, 0, read);
                    if (progressListener != null) {
                        mainHandler.post(() -> progressListener.onProgress(new Progress()));
                    }
                }
            }
            if (!tempFile.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
            PRDownloader.running.remove(id);
            mainHandler.post(downloadListener::onDownloadComplete);
        } catch (IOException e) {
            PRDownloader.running.remove(id);
            mainHandler.post(() -> downloadListener.onError(new Error()));
        }
    }
}
