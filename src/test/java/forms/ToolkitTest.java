/*
 * Checks the program's resource and text helpers inside the running emulator: text decoding,
 * string loading, fitting characters into a width and field lookup in data files. Every call goes
 * through Phone by class name, so the program is started once before all tests. The test data
 * directory is added to the program's class loader so the test's resource paths resolve there.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

// The rules the screens rest on that read resources, run inside the started MIDlet.
public class ToolkitTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        // the test's own data files, beside the program's
        Phone.call(Phone.programClass("start.FlyNumerology").getClassLoader(), "addURL", new File("target/test-classes").toURI().toURL());
    }

    @Test
    public void textResourceShiftsBytesAndMapsCyrillic() throws Exception {
        // The expected text has Cyrillic letters and Latin mixed on one line, with lines ending in
        // CR LF.
        Object text = Phone.call(Phone.programClass("items.TextResource"), "loadText", "/data/sample.lng");
        assertTrue(text.toString().startsWith("Ёё Яя Az\r\nвторая\r\n"));
    }

    @Test
    public void loadStringsSplitsAtCarriageReturnLineFeed() throws Exception {
        Class registry = Phone.programClass("items.ResourceRegistry");
        // The registry's strings vector is shared and keeps growing with each load, so indexes are
        // taken relative to its size before loading.
        int before = ((Vector) Phone.field(registry, "strings")).size();
        Phone.call(registry, "loadStrings", "/data/sample.lng");
        // sample.lng yields four strings; the third is empty, so an empty line still becomes an
        // entry.
        assertEquals(before + 4, ((Vector) Phone.field(registry, "strings")).size());
        assertEquals("Ёё Яя Az", Phone.call(registry, "getString", before));
        assertEquals("", Phone.call(registry, "getString", before + 2));
        assertEquals("последняя", Phone.call(registry, "getString", before + 3));
        // The second file's strings follow the first file's four, and its leading blank line
        // becomes an empty string at before + 4.
        Phone.call(registry, "loadStrings", "/data/blankfirst.lng");
        assertEquals("", Phone.call(registry, "getString", before + 4));
        assertEquals("вторая", Phone.call(registry, "getString", before + 5));
    }

    @Test
    public void fitCountCountsTheLeadingCharactersThatFit() throws Exception {
        Object item = Phone.item(1);
        Class measure = Phone.programClass("utils.TextMeasure");
        int first = (Integer) Phone.call(item, "charWidth", 'Ж');
        int both = first + (Integer) Phone.call(item, "charWidth", 'ы');
        // A limit equal to both widths fits two characters, one pixel less fits only the first,
        // and less than the first width fits none.
        assertEquals(2, Phone.call(measure, "fitCount", item, "Жы", both));
        assertEquals(1, Phone.call(measure, "fitCount", item, "Жы", both - 1));
        assertEquals(0, Phone.call(measure, "fitCount", item, "Жы", first - 1));
    }

    @Test
    public void extractFieldFindsTheValueUnderItsId() throws Exception {
        Class delimited = Phone.programClass("read.DelimitedText");
        // The text under an id is returned, and only its start is checked.
        assertTrue(Phone.call(delimited, "extractField", "/data/methods/destiny.txt", 1).toString().startsWith("Число судьбы 1. "));
        assertTrue(Phone.call(delimited, "extractField", "/data/methods/destiny.txt", 22).toString().startsWith("Число судьбы 22. "));
        assertTrue(Phone.call(delimited, "extractField", "/data/methods/health.txt", 10).toString().startsWith("Здоровье. "));
    }
}
