package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs the MIDlet in MicroEmulator's headless mode and works it as a user does: keys in,
// the screen on view out. The program's classes live in the emulator's MIDlet class loader,
// so they are reached by reflection.
public final class Phone {
    /**
     * These match the codes the screens handle: -6 back on the left soft key, -7 select on the
     * right.
     */
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int BACK = -6;
    public static final int SELECT = -7;

    private static ClassLoader loader;

    public static void start() throws Exception {
        Headless.main(new String[] {"start.FlyNumerology"});
        waitFor("MainMenu");
        // Read only after MainMenu is on view, so the MIDlet exists.
        loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Object screen() {
        return display().getCurrent();
    }

    public static String screenName() {
        Object screen = screen();
        // Returns an empty name while nothing is on view, so waiting continues.
        return screen == null ? "" : screen.getClass().getName();
    }

    public static void waitFor(String screenName) throws InterruptedException {
        // Polls up to 200 × 50 ms, about 10 seconds.
        for (int i = 0; i < 200 && !screenName().endsWith(screenName); i++) {
            Thread.sleep(50);
        }
        assertTrue("on view: " + screenName(), screenName().endsWith(screenName));
    }

    // Presses the keys, then waits until the program has handled them.
    public static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            display().keyPressed(key);
        }
        // callSerially queues this behind the key events just sent. When the latch opens, they
        // have been handled, within 5 seconds at most.
        final CountDownLatch handled = new CountDownLatch(1);
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                handled.countDown();
            }
        });
        assertTrue(handled.await(5, TimeUnit.SECONDS));
    }

    // Taps groups of digit keys as the multi-tap keyboard reads them: "666 4" is the third
    // letter of key 6, then the first of key 4. A group on the same key as the one before
    // waits out the one-second repeat.
    public static void type(String groups) throws InterruptedException {
        char last = 0;
        for (String group : groups.split(" ")) {
            if (group.charAt(0) == last) {
                // 1.1 seconds is past the one-second repeat, so the same key starts a new letter.
                Thread.sleep(1100);
            }
            for (int i = 0; i < group.length(); i++) {
                // The char widens to its character code. MIDP's digit key codes equal the codes of
                // '0'..'9'.
                press(group.charAt(i));
            }
            last = group.charAt(0);
        }
    }

    // Back to the main menu from wherever the user is.
    public static void home() throws InterruptedException {
        // Presses back at most 10 times. After each press it waits up to 100 × 20 ms for the
        // screen to change.
        for (int i = 0; i < 10 && !screenName().endsWith("MainMenu"); i++) {
            Object before = screen();
            press(BACK);
            for (int j = 0; j < 100 && screen() == before; j++) {
                Thread.sleep(20);
            }
        }
        waitFor("MainMenu");
    }

    // A reading as the user makes it: the main menu's first entry, the three names in
    // multi-tap groups, the birth date's digits, select.
    public static void read(String surname, String firstName, String middleName, String date) throws Exception {
        home();
        open(1, "InputScreen");
        type(surname);
        press(DOWN);
        type(firstName);
        press(DOWN);
        type(middleName);
        press(DOWN);
        type(date);
        press(SELECT);
        waitFor("ResultsScreen");
    }

    // Moves the focus with the arrow keys to the item at index.
    public static void focus(int index) throws Exception {
        // At most 30 steps. It fails if the index is never reached, for example when that item is
        // unselectable.
        for (int i = 0; i < 30 && intField(screen(), "selected") != index; i++) {
            press(intField(screen(), "selected") < index ? DOWN : UP);
        }
        assertEquals(index, intField(screen(), "selected"));
    }

    // Focuses the entry and selects it; the screen it opens comes on view.
    public static void open(int entry, String screen) throws Exception {
        focus(entry);
        press(SELECT);
        waitFor(screen);
    }

    public static Object item(int index) throws Exception {
        return call(screen(), "getItem", index);
    }

    public static Object focused() throws Exception {
        return item(intField(screen(), "selected"));
    }

    public static String text(Object item) throws Exception {
        return String.valueOf(field(item, "text"));
    }

    public static Object field(Object target, String name) throws Exception {
        // A Class target reads a static field. Superclasses are searched because fields like
        // selected are declared above the screen class.
        Class type = target instanceof Class ? (Class) target : target.getClass();
        for (; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target instanceof Class ? null : target);
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static int intField(Object target, String name) throws Exception {
        return ((Integer) field(target, name)).intValue();
    }

    public static Object call(Object target, String name, Object... args) throws Exception {
        Class type = target instanceof Class ? (Class) target : target.getClass();
        for (; type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                // Takes the first method with this name and argument count. Overloads with the
                // same count are not told apart.
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method.invoke(target instanceof Class ? null : target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    // A class of the running program, as its MIDlet class loader holds it.
    public static Class programClass(String name) throws Exception {
        // Initialises the class in the emulator's MIDlet loader, not the test's own loader.
        return Class.forName(name, true, loader);
    }
}
