/*
 * Handles a color pick in a spinner by copying one of six preset RGB triples into the activity's
 * shared filter fields. It saves those channels and the picked position under "MyPrefsFile", then
 * calls setFilterColor on the activity held in MainActivity.activityContext, not on the stored
 * activity field.
 */
package com.SyriTor.LightFilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class ColorSpinnerListener implements AdapterView.OnItemSelectedListener {

    final MainActivity activity;

    ColorSpinnerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                               int position, long id) {
        // Each position from 0 to 5 sets a fixed triple, and 5 sets all three channels to zero. A
        // position outside that range keeps the earlier channels, yet it is still saved as
        // ColorPosition.
        if (position == 0) {
            activity.filterRed = 0x00;
            activity.filterGreen = 0x80;
            activity.filterBlue = 0x00;
        } else if (position == 1) {
            activity.filterRed = 0xFF;
            activity.filterGreen = 0x00;
            activity.filterBlue = 0x00;
        } else if (position == 2) {
            activity.filterRed = 0x79;
            activity.filterGreen = 0x44;
            activity.filterBlue = 0x3B;
        } else if (position == 3) {
            activity.filterRed = 0xFF;
            activity.filterGreen = 0xFF;
            activity.filterBlue = 0x00;
        } else if (position == 4) {
            activity.filterRed = 0x91;
            activity.filterGreen = 0xA3;
            activity.filterBlue = 0xB0;
        } else if (position == 5) {
            activity.filterRed = 0x00;
            activity.filterGreen = 0x00;
            activity.filterBlue = 0x00;
        }

        // Red, Green, Blue and ColorPosition are saved in one commit, so all four are written
        // together before the color is applied.
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("Red", activity.filterRed);
        editor.putInt("Green", activity.filterGreen);
        editor.putInt("Blue", activity.filterBlue);
        editor.putInt("ColorPosition", position);
        editor.commit();

        ((MainActivity) MainActivity.activityContext).setFilterColor(
                activity.filterRed, activity.filterGreen, activity.filterBlue);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

}
