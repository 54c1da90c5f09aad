/*
 * Stand-in for the file downloader that the app calls by obfuscated names (package c.a).
 * k: a download's status.
 */
package c.a;

public enum k {
    RUNNING, PAUSED
}
