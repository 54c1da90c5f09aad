/*
 * Stand-in for the file downloader that the app calls by obfuscated names (package c.a).
 * i: a download's progress, reported as data arrives.
 */
package c.a;

public class i {
}
