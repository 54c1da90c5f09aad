/*
 * Stand-in for the file downloader that the app calls by obfuscated names (package c.a).
 * d: the pause listener.
 */
package c.a;

public interface d {
    void a();
}
