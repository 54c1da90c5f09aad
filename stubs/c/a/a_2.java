/*
 * Stand-in for the file downloader that the app calls by obfuscated names (package c.a).
 * a_2: the error that a failed download reports.
 */
package c.a;

public class a_2 {
}
