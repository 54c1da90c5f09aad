/*
 * Stand-in for the file downloader that the app calls by obfuscated names (package c.a).
 * c_2: the download listener; a() when the file is complete, a(error) when it failed.
 */
package c.a;

public interface c_2 {
    void a();

    void a(a_2 error);
}
