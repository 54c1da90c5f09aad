/*
 * Shows the activity_main20 layout, wires its fab to Activity9SnackbarListener, and on a first
 * start puts a First2Fragment into nav_host_fragment.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.DrabeRen.CaiLuongHatCheo.R;

public class MainActivity9 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main20);
        // The fab id must exist in activity_main20, or the call on null throws.
        findViewById(R.id.fab).setOnClickListener(new Activity9SnackbarListener(this));
        // The start destination is shown once; a recreated activity gets its fragments back.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment, new First2Fragment(), null).commit();
        }
    }
}
