/*
 * Runs the program end to end in a headless emulator. It waits for the splash screen and then the
 * main menu, and checks that UP on item 1 leaves the selection unchanged. It then moves down to
 * the exit item, selects it and expects the MIDlet to stop.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {
    @Test
    public void startShowsTheMenuAfterTheSplashScreensAndExitEndsIt() throws Exception {
        org.microemu.app.Headless.main(new String[] {"start.FlyNumerology"});
        Phone.waitFor("SplashScreen");
        Phone.waitFor("MainMenu");
        assertEquals(1, Phone.intField(Phone.screen(), "selected"));
        assertEquals("Новый расчёт", Phone.text(Phone.focused()));

        Phone.press(Phone.UP);
        assertEquals(1, Phone.intField(Phone.screen(), "selected"));
        Phone.press(Phone.DOWN, Phone.DOWN);
        assertEquals("Выход", Phone.text(Phone.focused()));
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Phone.SELECT);
        // Polls at most 100 times 50 ms, about five seconds, and leaves early once the program's
        // MIDlet is no longer current.
        for (int i = 0; i < 100 && running(); i++) {
            Thread.sleep(50);
        }
        assertFalse(running());
    }

    /**
     * True while the bridge still reports the program's own MIDlet class as current.
     */
    private static boolean running() {
        return MIDletBridge.getCurrentMIDlet().getClass().getName().equals("start.FlyNumerology");
    }
}
