/*
 * Hosts the main screen: a toolbar wired to a navigation drawer, with a PlayerFragment placed into
 * the content area when the activity is created. Each drawer selection builds a menu action object
 * from this activity and passes it to the interstitial ad manager's show method, except the exit
 * item, which is handled directly. Back presses first close an open drawer and otherwise need a
 * second press to leave. The backPressedOnce field carries that state between presses, and a
 * ResetFlagTimer is started after each press.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;
import com.DrabeRen.CaiLuongHatCheo.playback.PlayerFragment;

public class ActivityPlayMusicOnlineMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by the first back press that finds the drawer closed; while it stays true, the next
     * press goes to the default back handling.
     */
    Boolean backPressedOnce = false;

    Toolbar toolbar;


    /**
     * Ids matched by no branch do nothing, but the drawer is still closed and true is returned,
     * which marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every content item hands its action to InterstitialAdManager.getInstance().show(...)
        // instead of running it directly.
        int id = menuItem.getItemId();
        if (id == R.id.nhacdanca) {
            InterstitialAdManager.getInstance().show(new DanCaQuanHoMenuAction(this));
        } else if (id == R.id.hatchauvan) {
            InterstitialAdManager.getInstance().show(new ChauVanMenuAction(this));
        } else if (id == R.id.hatcheo) {
            InterstitialAdManager.getInstance().show(new CheoMenuAction(this));
        } else if (id == R.id.tuongcailuong) {
            InterstitialAdManager.getInstance().show(new TuongCaiLuongMenuAction(this));
        } else if (id == R.id.cavongco) {
            InterstitialAdManager.getInstance().show(new BaiCaVongCoMenuAction(this));
        } else if (id == R.id.trichdoantanco) {
            InterstitialAdManager.getInstance().show(new TrichDoanTanCoMenuAction(this));
        } else if (id == R.id.hatxam) {
            InterstitialAdManager.getInstance().show(new HatXamMenuAction(this));
        } else if (id == R.id.tancogiaoduyen) {
            InterstitialAdManager.getInstance().show(new TanCoGiaoDuyenMenuAction(this));
        } else if (id == R.id.nhacquehuong) {
            InterstitialAdManager.getInstance().show(new QueHuongMenuAction(this));
        } else if (id == R.id.hatxoan) {
            InterstitialAdManager.getInstance().show(new XoanMenuAction(this));
        } else if (id == R.id.catru) {
            InterstitialAdManager.getInstance().show(new CaTruMenuAction(this));
        } else if (id == R.id.vidam) {
            InterstitialAdManager.getInstance().show(new ViDamMenuAction(this));
        } else if (id == R.id.cailuong) {
            InterstitialAdManager.getInstance().show(new CaiLuongMenuAction(this));
        } else if (id == R.id.danhgiaud){
            InterstitialAdManager.getInstance().show(new RateAppMenuAction(this));
        } else if (id == R.id.taiungdung) {
            InterstitialAdManager.getInstance().show(new DeveloperLinkAction(this));
        } else if(id == R.id.chiaseshare) {
            InterstitialAdManager.getInstance().show(new ShareAppMenuAction(this));
        } else if(id == R.id.thoatexit) {
            // Brings up the launcher home screen; this activity is not finished, only sent behind
            // it.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A press that closes the drawer leaves the flag untouched.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (!this.backPressedOnce.booleanValue()) {
            Toast.makeText(getApplicationContext(), "Nhấn nút back lần nữa để thoát", Toast.LENGTH_SHORT).show();
            this.backPressedOnce = true;
        } else {
            // Second press while the flag is set: default back handling finishes the activity.
            super.onBackPressed();
        }
        // Runs after every branch, so each press, even one that only closed the drawer, starts a
        // new timer built with 2500 and 1000.
        new ResetFlagTimer(this, 2500, 1000).start();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer; syncState sets that icon
        // to the drawer's current state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, this.toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the first content item as checked without running its action.
        navigationView.setCheckedItem(R.id.nhacdanca);
        this.toolbar.setTitle(getString(R.string.app_name));
        Fragment fragment = new PlayerFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet added has a null tag, so it is added untagged.
        fragmentTransaction.replace(R.id.content_main, fragment, fragment.getTag());
        fragmentTransaction.commit();
    }
}
