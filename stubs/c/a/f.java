/*
 * Stand-in for the file downloader that the app calls by obfuscated names (package c.a).
 * f: the start-or-resume listener.
 */
package c.a;

public interface f {
    void a();
}
