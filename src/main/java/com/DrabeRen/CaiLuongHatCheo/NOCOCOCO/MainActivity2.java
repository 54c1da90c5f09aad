/*
 * Activity that shows the activity_main13 layout on creation and adds no other behavior.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.DrabeRen.CaiLuongHatCheo.R;

public class MainActivity2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must run before setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main13);
    }
}
