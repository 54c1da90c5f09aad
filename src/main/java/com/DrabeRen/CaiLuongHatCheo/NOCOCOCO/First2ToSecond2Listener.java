/*
 * Click listener that asks the NavController hosting the given First2Fragment to follow the action
 * from First2Fragment to Second2Fragment.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.view.View;

import com.DrabeRen.CaiLuongHatCheo.R;

import androidx.navigation.fragment.NavHostFragment;

class First2ToSecond2Listener implements View.OnClickListener {

    final First2Fragment fragment;

    First2ToSecond2Listener(First2Fragment first2Fragment) {
        this.fragment = first2Fragment;
    }

    @Override
    public void onClick(View view) {
        // findNavController walks up from the fragment to its NavHostFragment.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_First2Fragment_to_Second2Fragment);
    }
}
