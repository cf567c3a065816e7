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
        ((Canvas) this).setFullScreenMode(true);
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

    static void onTimeout(SplashScreen screen) {
        screen.timer.cancel();
        if (screen.nextScreen != null) {
            screen.display.setCurrent(screen.nextScreen);
        }
        screen.dismissed = true;
    }

    protected final void showNotify() {
        if (delay > 0) {
            timer.schedule(new SplashTimeout(this), delay);
        }
    }

    protected final void paint(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, ((Canvas) this).getWidth(), ((Canvas) this).getHeight());
        graphics.drawImage(splashImage, ((Canvas) this).getWidth() / 2, ((Canvas) this).getHeight() / 2, 3);
    }
}
