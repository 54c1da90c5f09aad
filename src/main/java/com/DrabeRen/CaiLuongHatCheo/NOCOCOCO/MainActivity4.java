/*
 * Shows the activity_main15 layout, wires its fab to Activity4SnackbarListener, and on a first
 * start puts a FirstFragment into nav_host_fragment.
 */
package com.DrabeRen.CaiLuongHatCheo.NOCOCOCO;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.DrabeRen.CaiLuongHatCheo.R;

public class MainActivity4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main15);
        // The fab id must exist in activity_main15, or the call on null throws.
        findViewById(R.id.fab).setOnClickListener(new Activity4SnackbarListener(this));
        // The start destination is shown once; a recreated activity gets its fragments back.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment, new FirstFragment(), null).commit();
        }
    }
}
