/*
 * Orders records for the sorted read in RecordStoreUtil, where the first string is the surname,
 * and maps the string comparison to -1, 0 or 1.
 */
package read;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;

// Orders records by the first UTF string stored in each.
final class StringRecordComparator implements RecordComparator {
	public final int compare(byte[] rec1, byte[] rec2) {
		ByteArrayInputStream bais = new ByteArrayInputStream(rec1);
		DataInputStream dis = new DataInputStream(bais);
		bais = new ByteArrayInputStream(rec2);
		DataInputStream dis2 = new DataInputStream(bais);
		String str = null; String str2 = null;
		try { str = dis.readUTF();
			str2 = dis2.readUTF(); } catch (IOException ioe) {
		}
		// String.compareTo compares UTF-16 code units, so uppercase sorts first: "Zed" precedes
		// "adam".
		int i = str.compareTo(str2);
		if (i < 0)
			return -1;
		if (i == 0) {
			return 0;
		}
		return 1;
	}

	public StringRecordComparator() {
	}
}
