/*
 * Full-screen canvas that shows an image centred on white. Once displayed, it switches to the next
 * screen after delay milliseconds through a SplashTimeout on its own Timer. Other code can read
 * dismissed to see whether the timeout has fired, and show clears it.
 */
package items;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Canvas {
    private Display display;
    private Displayable nextScreen;
    private Timer timer;
    private Image splashImage;
    private int delay;
    public boolean dismissed = false;

    public SplashScreen(Display display, Displayable nextScreen, Image splashImage, int delay) {
        setFullScreenMode(true);
        timer = new Timer();
        this.display = display;
        this.nextScreen = nextScreen;
        this.splashImage = splashImage;
        this.delay = delay;
    }

    public final void show() {
        dismissed = false;
        display.setCurrent(this);
    }

    /**
     * Runs on the timer thread, and cancelling the timer ends that thread. A null nextScreen
     * leaves this canvas current but still marks it dismissed.
     */
    static void onTimeout(SplashScreen screen) {
        screen.timer.cancel();
        if (screen.nextScreen != null) {
            screen.display.setCurrent(screen.nextScreen);
        }
        screen.dismissed = true;
    }

    protected final void showNotify() {
        // A delay of zero or less schedules nothing, so the splash stays until something else
        // replaces it.
        if (delay > 0) {
            timer.schedule(new SplashTimeout(this), delay);
        }
    }

    protected final void paint(Graphics graphics) {
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
}
