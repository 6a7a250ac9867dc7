/*
 * Subclasses of this activity report every resume and pause to AdNetworkUtils, with each call made
 * after the superclass lifecycle step.
 */
package com.alroren.core.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.alroren.core.utils.AdNetworkUtils;

public class BActivity extends AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
        AdNetworkUtils.INSTANCE.onResumeIR$BAdsLib_release(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdNetworkUtils.INSTANCE.onPauseIR$BAdsLib_release(this);
    }
}
