/*
 * Activity that shows the activity_main16 layout on creation and adds no other behavior.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.DrabeRen.CaiLuongHatCheo.R;

public class MainActivity5 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        // The superclass call must run before setContentView.
        super.onCreate(bundle);
        setContentView(R.layout.activity_main16);
    }
}
