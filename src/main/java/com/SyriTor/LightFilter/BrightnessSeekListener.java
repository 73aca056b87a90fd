/*
 * Reacts to the brightness slider: each change updates the label and the activity's alpha and
 * progress, applies the filter through the bound service when there is one, and saves the progress
 * once the drag ends.
 */
package com.SyriTor.LightFilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;
    final TextView label;

    BrightnessSeekListener(MainActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows the raw slider value, so progress 40 reads "40 %".
        label.setText(progress + " %");
        // Scales percent to an alpha byte: 100 gives 255, and 50 gives 127 because the integer
        // division truncates 127.5.
        activity.alphaValue = progress * 255 / 100;
        activity.progress = progress;

        // service stays null until the service connection attaches it and again after a
        // disconnect, so changes made while unbound only update the activity's fields.
        if (activity.service != null) {
            activity.service.applyColor(
                    activity.alphaValue,
                    activity.filterRed,
                    activity.filterGreen,
                    activity.filterBlue,
                    activity.progress
            );
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Saving when the touch ends writes one preference per drag rather than one per step, and
     * progress changed without a touch is not saved here.
     */
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Writing data to SharedPreferences
        editor.putInt("Progress", activity.progress);

        // commit writes to disk on the calling thread before it returns.
        editor.commit();
    }

}
