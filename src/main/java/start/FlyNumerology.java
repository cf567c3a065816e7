/*
 * Starts the app: startApp puts up two splash screens from bundled images and starts a background
 * thread. That thread loads text, a font and three icon images into ResourceRegistry, waits on the
 * second splash screen's dismissed flag unless a splash image failed to load, then shows the
 * current ScreenManager screen.
 */
package start;

import forms.ScreenManager;

import items.SplashScreen;
import items.ResourceRegistry;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FlyNumerology extends MIDlet implements Runnable {
	private static FlyNumerology instance = null;
	private boolean imageLoadFailed;
	private boolean paused;
	private Thread loaderThread;
	private SplashScreen splashScreen;

	/**
	 * Returns the instance set by the constructor, creating one only if none exists yet.
	 */
	public static FlyNumerology getInstance() {
		if (instance == null)
			instance = new FlyNumerology();
		return instance;
	}

	public FlyNumerology() {
		instance = this;
		this.paused = false;
	}

	protected final void startApp() {
		if (this.paused) {
			return;
		}

		Display display = Display.getDisplay(this);
		Image provider = null;
		Image splashBg = null;
		try {
			provider = Image.createImage("/pictures/provider.png");
			splashBg = Image.createImage("/pictures/splash.png");
			this.splashScreen = new SplashScreen(display, null, splashBg, 1500);
			SplashScreen providerSplash = new SplashScreen(display,
					this.splashScreen, provider, 2000);
			providerSplash.show();
		} catch (IOException e) {
			this.imageLoadFailed = true;
		}

		
		// The loader starts even when the splash images fail, so resources still load.
		this.loaderThread = new Thread(this);
		this.loaderThread.start();
	}

	public final void run() {
		ResourceRegistry.loadStrings("/data/text.lng");
		ResourceRegistry.addFont("/pictures/Arial.ffp");
		try {
			ResourceRegistry.getFont(0).atlas = Image
					.createImage("/pictures/Arial.png");
		} catch (IOException ex) {
		}
		// Images are registered in order, so bbuttons.png is the third one added here.
		ResourceRegistry.addImage("/pictures/icons_start.png", 30);
		ResourceRegistry.addImage("/pictures/icons.png", 18);
		ResourceRegistry.addImage("/pictures/bbuttons.png", 53);
		// Index 2 is bbuttons.png only when no images were registered before this method.
		ResourceRegistry.getImage(2).split();
		// Wait for the splash screens to finish before showing the first screen.
		if (!this.imageLoadFailed)
			while (!this.splashScreen.dismissed)
				Thread.yield();
		// Showing comes first; select and attach then act on the same current screen.
		ScreenManager.current().show();
		ScreenManager.current().select((byte) 1);
		ScreenManager.current().attach(this);
	}

	protected final void pauseApp() {
		// paused is never cleared, so every later startApp returns at once without restarting the
		// loader.
		this.paused = true;
	}

	protected final void destroyApp(boolean unconditional) {
	}

	public final void quit() {
		notifyDestroyed();
	}
}
