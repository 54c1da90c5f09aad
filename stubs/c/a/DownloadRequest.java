/*
 * Stand-in for the file downloader that the app calls by obfuscated names (package c.a).
 * A download of one URL into dir/name: a() builds it, the a(listener) overloads take its
 * start-or-resume (f), pause (d), cancel (b_2), progress (e_2) listeners, and a(c_2) starts it
 * and returns its id. It fetches over HTTP on a worker thread into name.temp, renamed to name
 * when complete; a resume asks for the rest with a Range header. Listeners run on the main
 * thread.
 */
package c.a;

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
    private f startListener;
    private d pauseListener;
    private e_2 progressListener;
    private c_2 downloadListener;
    private int id;
    volatile k status;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.tempFile = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest a() {
        return this;
    }

    public DownloadRequest a(f listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest a(d listener) {
        pauseListener = listener;
        return this;
    }

    public DownloadRequest a(b_2 listener) {
        // Nothing here cancels a download, so the cancel listener is never called.
        return this;
    }

    public DownloadRequest a(e_2 listener) {
        progressListener = listener;
        return this;
    }

    public int a(c_2 listener) {
        downloadListener = listener;
        id = ids.incrementAndGet();
        g_2.running.put(id, this);
        tempFile.delete();
        run();
        return id;
    }

    void pause() {
        if (status == k.RUNNING) {
            status = k.PAUSED;
        }
    }

    void resume() {
        if (status == k.PAUSED) {
            run();
        }
    }

    private void run() {
        status = k.RUNNING;
        if (startListener != null) {
            mainHandler.post(startListener::a);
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
                    if (status == k.PAUSED) {
                        if (pauseListener != null) {
                            mainHandler.post(pauseListener::a);
                        }
                        return;
                    }
                    out.write(buffer, 0, read);
                    if (progressListener != null) {
                        mainHandler.post(() -> progressListener.a(new i()));
                    }
                }
            }
            if (!tempFile.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
            g_2.running.remove(id);
            mainHandler.post(downloadListener::a);
        } catch (IOException e) {
            g_2.running.remove(id);
            mainHandler.post(() -> downloadListener.a(new a_2()));
        }
    }
}
