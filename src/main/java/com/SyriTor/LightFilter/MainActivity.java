/*
 * Hosts the filter's controls: a color spinner and a strength seek bar restored from the
 * "MyPrefsFile" preferences, plus an ad area. Once overlay drawing is allowed, it starts and binds
 * the overlay service. The service connection fills in service, and the seek bar's listener keeps
 * alphaValue up to date. setFilterColor forwards the stored alpha with a chosen color to the
 * service and does nothing while no service is bound. Without the permission, the system grant
 * screen opens first, and onActivityResult starts the service only if the grant now holds.
 */
package com.SyriTor.LightFilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

    /**
     * The request code that onActivityResult matches, so results from other launches are not taken
     * as the overlay grant.
     */
    static final int OVERLAY_PERMISSION_REQUEST = 1;

    /**
     * Set in onCreate, so it refers to the most recently created instance of this activity.
     */
    static Context activityContext;

    /**
     * alphaValue is the overlay alpha taken from the seek bar as progress times 255 over 100,
     * truncated: 50 gives 127 (0x7F), 20 gives 51, 100 gives 255.
     */
    int alphaValue, progress, filterRed, filterGreen, filterBlue;
    boolean bound;
    /**
     * Null until the service connection delivers the service, and null again after a disconnect,
     * which is why setFilterColor checks it.
     */
    ServiceClass service;
    String[] colorNames;
    // Opaque swatches in the order of the listeners' position-to-color table.
    int[] spinnerColors = {0xFF008000, 0xFFFF0000, 0xFF79443B, 0xFFFFFF00, 0xFF91A3B0, 0xFF000000};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.activity_main);
        colorNames = getResources().getStringArray(R.array.color_names);
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        Spinner spinner = findViewById(R.id.spinner_color);
        spinner.setAdapter(new ColorSpinnerAdapter(this, this, R.layout.spinner_color_item, colorNames));
        // Without a saved value, position 0 is used, the first swatch 0xFF008000, which is green
        // with full opacity.
        spinner.setSelection(settings.getInt("ColorPosition", 0));
        spinner.setOnItemSelectedListener(new ColorSpinnerListener(this));

        // The listener is called once by hand, so the label and alpha show even when the saved
        // progress equals the seek bar's start and no change fires.
        SeekBar seekBar = findViewById(R.id.seek_progress);
        BrightnessSeekListener seekListener = new BrightnessSeekListener(this, findViewById(R.id.text_progress));
        // A missing value gives 50, so a first start shows "50 %" and alpha 127.
        seekBar.setProgress(settings.getInt("Progress", 50));
        seekListener.onProgressChanged(seekBar, seekBar.getProgress(), false);
        seekBar.setOnSeekBarChangeListener(seekListener);

        AdView adView = findViewById(R.id.ad_view);
        // The ad area starts hidden and is made visible only when the listener hears that an ad
        // loaded.
        adView.setAdListener(new AdVisibilityListener(this, findViewById(R.id.layout_ad)));
        adView.loadAd(new AdRequest.Builder().build());

        // The overlay window type needs this permission, so the service must not be started
        // without it.
        if (Settings.canDrawOverlays(this)) {
            startFilterService();
        } else {
            // The "package:" URI opens the grant page for this app rather than the list of all
            // apps.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), OVERLAY_PERMISSION_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The grant screen answers no result, so the permission itself is asked again.
        if (requestCode == OVERLAY_PERMISSION_REQUEST && Settings.canDrawOverlays(this)) {
            startFilterService();
        }
    }

    /**
     * The service is both started and bound, so it keeps running when the binding ends, because a
     * started service runs until it is stopped; BIND_AUTO_CREATE makes the bind work even if the
     * start has not yet created it.
     */
    void startFilterService() {
        Intent intent = new Intent(this, ServiceClass.class);
        startService(intent);
        bindService(intent, new FilterServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    /**
     * A call made while nothing is bound is dropped rather than queued, so that color shows only
     * after a later call.
     */
    void setFilterColor(int red, int green, int blue) {
        if (service != null) {
            service.applyColor(alphaValue, red, green, blue, progress);
        }
    }
}
