package com.lanrera.views.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * AppCompat base of the wallet, My Miles, share and shop screens. They use only what
 * AppCompatActivity gives (the support action bar and fragment manager); MyMilesMeterActivity
 * keeps its own replaceFragment.
 */
public class CoupleAppBaseActivty extends AppCompatActivity {
}
