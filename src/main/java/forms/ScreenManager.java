/*
 * Screens push themselves with open, which shows the screen and attaches it to the app instance.
 * Back pops the top screen and reattaches whichever lies beneath.
 */
package forms;

import java.util.Vector;

import start.FlyNumerology;

// Keeps the opened screens as a stack; the main menu lies at the bottom.
public final class ScreenManager {
    static final String STORE = "history";
    private static Vector screens = new Vector();

    public static BaseScreen current() {
        // An empty stack gets a fresh main menu, so current never returns null.
        if (screens.isEmpty()) {
            screens.addElement(new MainMenu());
        }
        return (BaseScreen) screens.lastElement();
    }

    static void open(BaseScreen screen) {
        screens.addElement(screen);
        screen.show();
        screen.select((byte) 1);
        screen.attach(FlyNumerology.getInstance());
    }

    static void back() {
        // Needs a non-empty stack. Popping the last screen makes current recreate a new main menu.
        screens.removeElementAt(screens.size() - 1);
        current().setState((byte) 0);
        current().attach(FlyNumerology.getInstance());
    }
}
