/*
 * Robolectric tests that drive MainActivity against a real ServiceClass, which the shadow
 * application hands to bindService. They then read the overlay's background color, the progress
 * label and the "MyPrefsFile" preferences. Before each test, hostServesTheService grants overlay
 * permission and creates the service, so the overlay exists before the activity binds. start()
 * builds the activity and idles the main looper so that queued work, such as the connection
 * callback, runs before the asserts.
 */
package com.SyriTor.LightFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Application app;
    ServiceController<ServiceClass> controller;
    ServiceClass service;
    MainActivity activity;

    // Does the host's part: the user's grant, and the service that bindService reaches.
    @Before
    public void hostServesTheService() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // create() runs onCreate, which adds the overlay view to the shadow window manager.
        controller = Robolectric.buildService(ServiceClass.class).create();
        service = controller.get();
        // onBind ignores its intent, so null is enough to get the binder the activity will
        // receive.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ServiceClass.class), service.onBind(null));
    }

    void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int overlayColor() {
        // The cast holds because setBackgroundColor leaves a ColorDrawable as the view's
        // background.
        return ((ColorDrawable) service.overlay.getBackground()).getColor();
    }

    String label() {
        return ((TextView) activity.findViewById(R.id.text_progress)).getText().toString();
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    @Test
    public void startsWithSpinnerLabelAndBoundServiceDrawingTheOverlay() {
        start();

        // Six entries, one for each swatch in spinnerColors.
        assertEquals(6, ((Spinner) activity.findViewById(R.id.spinner_color)).getAdapter().getCount());
        assertEquals("50 %", label());
        assertEquals(ServiceClass.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.bound);
        // Alpha 127 from progress 50 (127.5 truncated), with the first swatch, green.
        assertEquals(0x7F008000, overlayColor());
    }

    @Test
    public void overlayLetsTouchesThroughAndGoesWithTheService() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.overlay.getLayoutParams();

        // The overlay is the only view the service added; after destroy, removeView leaves the
        // list empty.
        assertEquals(1, windowManager.getViews().size());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        controller.destroy();
        assertTrue(windowManager.getViews().isEmpty());
    }

    @Test
    public void pickingColorChangesOverlayAndIsSaved() {
        start();

        ((Spinner) activity.findViewById(R.id.spinner_color)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0x7FFF0000, overlayColor());
        assertEquals(1, prefs().getInt("ColorPosition", -1));
        assertEquals(0xFF, prefs().getInt("Red", -1));
    }

    @Test
    public void movingSeekBarSetsLabelAndAlphaAndEndingDragSavesProgress() {
        start();
        SeekBar seekBar = activity.findViewById(R.id.seek_progress);

        // A change made in code still reaches the listener, which updates the label and alpha (100
        // gives 255) but saves nothing until a drag ends.
        seekBar.setProgress(100);
        assertEquals("100 %", label());
        assertEquals(0xFF008000, overlayColor());
        assertEquals(-1, prefs().getInt("Progress", -1));

        // No real drag happens here, so the end of a drag is signalled to the registered listener
        // directly.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(100, prefs().getInt("Progress", -1));
    }

    @Test
    public void secondStartRestoresSavedStrengthAndColor() {
        // commit writes at once, so start() reads these values.
        prefs().edit().putInt("Progress", 30).putInt("ColorPosition", 3).commit();
        start();

        // Position 3 is the yellow swatch, 0xFFFF00 in its color bytes.
        assertEquals(3, ((Spinner) activity.findViewById(R.id.spinner_color)).getSelectedItemPosition());
        assertEquals(30, ((SeekBar) activity.findViewById(R.id.seek_progress)).getProgress());
        assertEquals("30 %", label());
        // 30 % gives alpha 76, the division truncating 76.5.
        assertEquals(0x4CFFFF00, overlayColor());
    }

    @Test
    public void adAreaHiddenWhenNoAdLoadsAndShownWhenOneDoes() {
        start();
        View layout = activity.findViewById(R.id.layout_ad);
        // The stub AdView reports every load as failed, so the area is hidden right after start.
        assertEquals(View.GONE, layout.getVisibility());

        // The stub never reports a load, so a new listener on the same layout is called by hand.
        new AdVisibilityListener(activity, activity.findViewById(R.id.layout_ad)).onAdLoaded();
        assertEquals(View.VISIBLE, layout.getVisibility());
    }

    @Test
    public void withoutOverlayPermissionGrantScreenOpensAndServiceStartsOnlyOnceGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        start();

        Intent grant = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, grant.getAction());
        assertEquals("package:com.SyriTor.LightFilter", grant.getDataString());
        // Without the grant, neither startService nor bindService has run.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(activity.service);

        ShadowSettings.setCanDrawOverlays(true);
        // RESULT_CANCELED shows that the result code is ignored; only the re-checked permission
        // decides.
        shadowOf(activity).receiveResult(grant, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.bound);
        assertEquals(0x7F008000, overlayColor());
    }

    @Test
    public void afterDisconnectChangesOnlyUpdateFields() {
        start();
        // The activity's own connection is told the service went away, which clears
        // activity.service.
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(null);

        ((SeekBar) activity.findViewById(R.id.seek_progress)).setProgress(20);

        // 20 times 255 over 100 is 51, so the field still follows the seek bar, but with no
        // service the overlay keeps its earlier 0x7F008000.
        assertEquals(51, activity.alphaValue);
        assertNull(activity.service);
        assertEquals(0x7F008000, overlayColor());
    }
}
