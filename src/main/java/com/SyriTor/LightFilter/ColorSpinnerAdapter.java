/*
 * Builds the color spinner's rows from the activity's colorNames and spinnerColors arrays, and
 * builds the closed view and the drop-down rows the same way.
 */
package com.SyriTor.LightFilter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ColorSpinnerAdapter extends ArrayAdapter {

    final MainActivity activity;

    public ColorSpinnerAdapter(MainActivity activity, Context context, int resourceId, String[] items) {
        super(context, resourceId, items);
        this.activity = activity;
    }

    /**
     * Inflates a new row on every call and ignores convertView. position indexes both activity
     * arrays, so each one needs at least as many entries as the items array passed to the
     * constructor, which sets the row count.
     */
    public View createItemView(int position, View convertView, ViewGroup parent) {
        final View view = activity.getLayoutInflater().inflate(R.layout.spinner_color_item, parent, false);

        TextView text = view.findViewById(R.id.text_color);
        text.setText(activity.colorNames[position]);

        ImageView imageView = view.findViewById(R.id.img_color);
        imageView.setBackgroundColor(activity.spinnerColors[position]);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

}
