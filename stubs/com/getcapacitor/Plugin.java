// Stand-in for Capacitor's Plugin.
package com.getcapacitor;

import android.app.Activity;

public class Plugin {
    Activity activity;

    /**
     * Returns the field that BridgeActivity sets; Capacitor's reads the activity from the bridge.
     */
    public Activity getActivity() {
        return activity;
    }
}
