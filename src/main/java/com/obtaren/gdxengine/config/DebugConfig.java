/*
 * Holds whether debug mode is on, in one lazily created instance shared through get.
 */
package com.obtaren.gdxengine.config;

public class DebugConfig {
    private static DebugConfig instance = null;

    /**
     * Off at start; DebugModeSystem turns it on and off.
     */
    private boolean enabled = false;

    public static DebugConfig get() {
        // The instance is made on the first call, and every later call returns that same object.
        if (instance == null) {
            instance = new DebugConfig();
        }

        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
