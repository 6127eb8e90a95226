/*
 * An activity with no behavior beyond what AppCompatActivity supplies.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.v7.app.AppCompatActivity;

public class VideoValidateActivity extends AppCompatActivity {
}
