/*
 * Stand-in for the support library's Fragment, over the framework's android.app.Fragment.
 * k() is the context, d() the activity, B() the tag, K() the teardown (run from onDestroy) and
 * a(...) the obfuscated onCreateView, which onCreateView falls back to.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    public Context k() {
        return getContext();
    }

    public Activity d() {
        return getActivity();
    }

    public String B() {
        return getTag();
    }

    public void K() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        K();
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }
}
