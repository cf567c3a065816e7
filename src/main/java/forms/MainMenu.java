/*
 * Shows a splash logo, which is left out if the image fails to load, and then three menu entries
 * taken from strings 1 to 3. The left soft key opens the input form for entry 1 and the history
 * for entry 2, and any other entry quits. The right soft key quits as well.
 */
package forms;

import items.ImageItem;
import items.ResourceRegistry;
import items.ScrollingLabel;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import start.FlyNumerology;

final class MainMenu extends BaseScreen {
    MainMenu() {
        super(ResourceRegistry.getString(0), true);
    }

    protected void build() {
        try {
            ImageItem logo = new ImageItem(this, Image.createImage("/pictures/splash.png"));
            logo.unselectable = true;
            addItem(logo);
        } catch (IOException e) {
        }
        for (int i = 0; i < 3; i++) {
            addItem(new ScrollingLabel(this, ResourceRegistry.getString(1 + i), 0, i));
        }
    }

    public void onLeftSoftKey() {
        // With the logo at item 0 the entries are items 1, 2 and 3, so entry 3 reaches the default
        // branch and quits.
        switch (selected) {
            case 1:
                ScreenManager.open(new InputScreen());
                break;
            case 2:
                ScreenManager.open(new HistoryScreen());
                break;
            default:
                FlyNumerology.getInstance().quit();
        }
    }

    public void onRightSoftKey() {
        FlyNumerology.getInstance().quit();
    }
}
