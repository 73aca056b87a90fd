/*
 * Keeps one full-screen, touch-transparent overlay view on the window manager and recolors it when
 * the activity calls applyColor through the binder. The overlay is added in onCreate and removed
 * in onDestroy, so it lives exactly as long as the service. applyColor relies on onCreate having
 * created the view.
 */
package com.SyriTor.LightFilter;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

/**
 * Draws the filter: a full-screen overlay that lets touches through to the apps below.
 */
public class ServiceClass extends Service {

    View overlay;
    ServiceHandler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ServiceHandler(this);
        overlay = new View(this);
        // TYPE_APPLICATION_OVERLAY draws above other apps; NOT_TOUCHABLE and NOT_FOCUSABLE pass
        // touches and keys to the windows below, and TRANSLUCENT lets the color's alpha show
        // through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(overlay, params);
    }

    void applyColor(int alpha, int red, int green, int blue, int progress) {
        // For example, alpha 127 with the green swatch (0, 128, 0) packs to 0x7F008000, the color
        // the tests read back.
        overlay.setBackgroundColor(Color.argb(alpha, red, green, blue));
    }

    @Override
    public void onDestroy() {
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlay);
        super.onDestroy();
    }
}
