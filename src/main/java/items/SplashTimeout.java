/*
 * Timer task that forwards its single run to SplashScreen.onTimeout for the screen it was created
 * with.
 */
package items;

import java.util.TimerTask;

final class SplashTimeout extends TimerTask {
    private SplashScreen screen;

    SplashTimeout(SplashScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        SplashScreen.onTimeout(screen);
    }
}
