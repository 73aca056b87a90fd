// Stand-in for the ads SDK's AdListener, which no registry here serves: only the members the app
// calls, and no ad service behind them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
