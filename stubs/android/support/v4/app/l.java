/*
 * Stand-in: the support library's Fragment under its obfuscated name.
 */
package android.support.v4.app;

public class l extends Fragment {
}
