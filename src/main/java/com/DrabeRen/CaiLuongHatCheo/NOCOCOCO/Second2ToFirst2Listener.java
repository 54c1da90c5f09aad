/*
 * Click listener that asks the NavController hosting the given Second2Fragment to follow the
 * action from Second2Fragment to First2Fragment.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.view.View;

import com.DrabeRen.CaiLuongHatCheo.R;

import androidx.navigation.fragment.NavHostFragment;

class Second2ToFirst2Listener implements View.OnClickListener {

    final Second2Fragment fragment;

    Second2ToFirst2Listener(Second2Fragment second2Fragment) {
        this.fragment = second2Fragment;
    }

    @Override
    public void onClick(View view) {
        // findNavController walks up from the fragment to its NavHostFragment.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_Second2Fragment_to_First2Fragment);
    }
}
