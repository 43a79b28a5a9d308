// Stand-in for Capacitor's PluginCall; the caller waits with get().
package com.getcapacitor;

import java.util.concurrent.CompletableFuture;

import org.json.JSONObject;

public class PluginCall extends CompletableFuture<Void> {
    private final JSONObject data;

    public PluginCall(JSONObject data) {
        this.data = data;
    }

    public String getString(String key, String defaultValue) {
        return data.optString(key, defaultValue);
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        return data.optBoolean(key, defaultValue);
    }

    /**
     * Completes this future, unlike Capacitor's resolve(), which sends the result to JavaScript.
     */
    public void resolve() {
        complete(null);
    }

    public void reject(String message) {
        completeExceptionally(new Exception(message));
    }
}
