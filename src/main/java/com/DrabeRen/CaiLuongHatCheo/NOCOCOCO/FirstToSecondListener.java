/*
 * Click listener that asks the NavController hosting the given FirstFragment to follow the action
 * from FirstFragment to SecondFragment.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.view.View;

import com.DrabeRen.CaiLuongHatCheo.R;

import androidx.navigation.fragment.NavHostFragment;

class FirstToSecondListener implements View.OnClickListener {

    final FirstFragment fragment;

    FirstToSecondListener(FirstFragment firstFragment) {
        this.fragment = firstFragment;
    }

    @Override
    public void onClick(View view) {
        // findNavController walks up from the fragment to its NavHostFragment.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_FirstFragment_to_SecondFragment);
    }
}
