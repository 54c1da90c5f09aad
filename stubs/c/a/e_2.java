/*
 * Stand-in for the file downloader that the app calls by obfuscated names (package c.a).
 * e_2: the progress listener.
 */
package c.a;

public interface e_2 {
    void a(i progress);
}
