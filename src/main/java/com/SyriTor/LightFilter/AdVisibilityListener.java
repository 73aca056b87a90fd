package com.SyriTor.LightFilter;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener {

    final MainActivity activity;
    final LinearLayout layout;

    AdVisibilityListener(MainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        layout.setVisibility(View.GONE);
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        layout.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
