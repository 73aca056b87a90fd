package com.SyriTor.LightFilter;

import android.os.Binder;

/**
 * Hands out the service object directly, so it only serves clients in the same process.
 */
public class ServiceBinder extends Binder {

    final ServiceClass service;

    public ServiceBinder(ServiceClass service) {
        this.service = service;
    }

    public ServiceClass getService() {
        // Gives bound clients access to the service instance
        return service;
    }
}
