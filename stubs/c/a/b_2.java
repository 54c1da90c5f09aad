/*
 * Stand-in for the file downloader that the app calls by obfuscated names (package c.a).
 * b_2: the cancel listener.
 */
package c.a;

public interface b_2 {
}
