/*
 * Fragment that inflates the fragment_first2 layout and then wires its button_first to
 * FirstToSecond2Listener, which navigates to Second2Fragment.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.DrabeRen.CaiLuongHatCheo.R;

public class First2Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_first2, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The listener is set here because the inflated view must exist before findViewById can
        // locate the button.
        view.findViewById(R.id.button_first).setOnClickListener(new First2ToSecond2Listener(this));
    }
}
