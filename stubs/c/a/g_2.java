/*
 * Stand-in for the file downloader that the app calls by obfuscated names (package c.a).
 * g_2 is its entry point: a(url, dir, name) gives a request (see DownloadRequest), a(id) tells a
 * request's status (null once it has ended), b(id) pauses it and c(id) resumes it.
 */
package c.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class g_2 {
    static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    public static DownloadRequest a(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    public static k a(int id) {
        DownloadRequest request = running.get(id);
        return request == null ? null : request.status;
    }

    public static void b(int id) {
        DownloadRequest request = running.get(id);
        if (request != null) {
            request.pause();
        }
    }

    public static void c(int id) {
        DownloadRequest request = running.get(id);
        if (request != null) {
            request.resume();
        }
    }
}
