/*
 * Shows one of four long-lived fragment instances in fl_main, chosen by the rg_main radio group.
 * showFragment hides the fragment in currentFragment, then shows the new one or adds it on first
 * use, so each keeps its state between selections. Picking the integrate or user tab also calls a
 * refresh method on that fragment. At start the activity shows home, asks for fine location
 * permission and only logs the answer, then fills the home weather header in onPostCreate.
 */
package com.sj33333.wisdomtown.lecong;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioGroup;

import com.sj33333.wisdomtown.lecong.fragment.HomeFragment;
import com.sj33333.wisdomtown.lecong.fragment.IntegrateFragment;
import com.sj33333.wisdomtown.lecong.fragment.OpinionFragment;
import com.sj33333.wisdomtown.lecong.fragment.UserFragment;

/**
 * The four tabs at the bottom; one fragment shows at a time, each added when first selected.
 */
public class MainActivity extends BaseActivity {
    private HomeFragment homeFragment = new HomeFragment();
    private IntegrateFragment integrateFragment = new IntegrateFragment();
    private OpinionFragment opinionFragment = new OpinionFragment();
    private UserFragment userFragment = new UserFragment();
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((RadioGroup) findViewById(R.id.rg_main)).setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_home) {
                showFragment(homeFragment);
            } else if (checkedId == R.id.rb_integrate) {
                showFragment(integrateFragment);
                // This runs after a commit that is only scheduled, so on the tab's first selection
                // the fragment may not be attached yet.
                integrateFragment.upUIdata();
            } else if (checkedId == R.id.rb_opinion) {
                showFragment(opinionFragment);
            } else {
                // Any checked id other than the three above selects the user tab.
                showFragment(userFragment);
                userFragment.clickUp();
            }
        });
        // Shows home before any tab event; currentFragment is still null, so nothing is hidden.
        showFragment(homeFragment);
        requestPermissons(isPermission -> Log.i("MainActivity", "定位权限:" + isPermission),
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The home view exists once onStart has run.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        homeFragment.setHeaderWeather();
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Adding the same instance twice would fail, so a fragment that was shown before is only
        // unhidden.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main, fragment);
        }
        transaction.commit();
        // This is set after commit so the next call hides this fragment.
        currentFragment = fragment;
    }

    /**
     * Shares the share_text string resource through BaseActivity's chooser.
     */
    public void openAppShare() {
        share(getString(R.string.share_text));
    }
}
