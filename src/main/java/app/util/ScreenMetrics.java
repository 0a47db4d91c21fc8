/*
 * Reports the display width in pixels from the application context's resources, read afresh on
 * each call so orientation changes show up.
 */
package app.util;

import com.northcube.sleepcycle.BookApplication;

public class ScreenMetrics {
    public static ScreenMetrics instance;

    public static ScreenMetrics getInstance() {
        if (instance == null) {
            instance = new ScreenMetrics();
        }
        return instance;
    }

    /**
     * @return the screen's width in pixels.
     */
    public int getScreenWidth() {
        return BookApplication.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
