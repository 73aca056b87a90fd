/*
 * Holds the service it belongs to, but its handleMessage ignores every message it receives.
 */
package com.SyriTor.LightFilter;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {

    final ServiceClass service;

    ServiceHandler(ServiceClass service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
    }

}
