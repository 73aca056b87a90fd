/*
 * Tracks the binding to the filter service, sets the activity's bound flag and service reference,
 * and reapplies the current color as soon as the connection is made.
 */
package com.SyriTor.LightFilter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class FilterServiceConnection implements ServiceConnection {

    final MainActivity activity;

    FilterServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.bound = true;
        // The cast needs the service to return a ServiceBinder. setFilterColor then pushes the
        // channels that were chosen while unbound.
        ServiceBinder binder = (ServiceBinder) service;
        activity.service = binder.getService();
        activity.setFilterColor(activity.filterRed, activity.filterGreen, activity.filterBlue);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.bound = false;
        activity.service = null;
    }

}
