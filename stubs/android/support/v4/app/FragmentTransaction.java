/*
 * Stand-in for the support library's FragmentTransaction, over the framework's:
 * a(container, fragment, tag) shows the fragment in the container in place of the current one,
 * a() commits.
 */
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction a(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public int a() {
        return transaction.commit();
    }
}
