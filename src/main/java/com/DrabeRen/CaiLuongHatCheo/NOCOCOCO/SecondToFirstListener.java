/*
 * Click listener that asks the NavController hosting the given SecondFragment to follow the action
 * from SecondFragment to FirstFragment.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.view.View;

import com.DrabeRen.CaiLuongHatCheo.R;

import androidx.navigation.fragment.NavHostFragment;

class SecondToFirstListener implements View.OnClickListener {

    final SecondFragment fragment;

    SecondToFirstListener(SecondFragment secondFragment) {
        this.fragment = secondFragment;
    }

    @Override
    public void onClick(View view) {
        // findNavController walks up from the fragment to its NavHostFragment.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_SecondFragment_to_FirstFragment);
    }
}
