/*
 * Lazily created singleton holding one on/off flag that starts false and is read and written
 * through getEnabled and setEnabled; the lock covers only creation.
 */
package app.admanager;

/**
 * Ad switch singleton.
 */
public final class AdSwitch {
    public volatile static AdSwitch instance;
    public boolean enabled;

    public static AdSwitch getInstance() {
        synchronized (AdSwitch.class) {
            if (instance == null) {
                instance = new AdSwitch();
            }
        }
        return instance;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }
}
