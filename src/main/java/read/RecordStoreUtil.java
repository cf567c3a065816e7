/*
 * Stores and reads person entries in a record store, each record holding surname, first name and
 * middle name as UTF strings followed by day, month and year as ints. Each public method opens the
 * named store, creating it if absent, does its work, then closes it. Exceptions are caught and
 * ignored, so callers get 0 or unchanged arrays rather than errors. Entries are read back sorted
 * by surname into caller-supplied parallel arrays, and adding skips exact duplicates.
 */
package read;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class RecordStoreUtil {
	/**
	 * Returns null on any failure; the callers' later calls on that null throw inside their own
	 * try blocks and are ignored there.
	 */
	private static RecordStore openStore(String storeName) {
		RecordStore r = null;
		try {
			r = RecordStore.openRecordStore(storeName, true);
		} catch (Exception e) {
			return null;
		}
		return r;
	}

	/**
	 * Errors on close, including a null store, are ignored.
	 */
	private static void closeStore(RecordStore r) {
		try {
			r.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/**
	 * A missing id or a store that cannot be opened leaves the store unchanged and raises nothing.
	 */
	public static void deleteRecord(String storeName, int recID) {
		RecordStore r = null;
		try {
			r = RecordStore.openRecordStore(storeName, true);
			r.deleteRecord(recID);
		} catch (Exception e) {
		}
		closeStore(r);
	}

	// Adds the entry unless an identical one exists; returns the new record id, or 0 if nothing was added.
	public static int addEntry(String storeName, String surname, String firstName, String middleName, int day, int month, int year) {
		int lastRecordID = 0;
		int addedRecordID = 0;
		RecordStore recordStore = openStore(storeName);
		try {
			// Passing true keeps the enumeration updated, so its count below includes the record
			// added in this call.
			RecordEnumeration enumeration = recordStore.enumerateRecords(null, null, true);
			int numRec = enumeration.numRecords();
			boolean doesNotExistYet = true;
			if (numRec > 0) {
				byte[] record = null;
				ByteArrayInputStream bais = null;
				DataInputStream dis = null;
				while (enumeration.hasNextElement()) {
					lastRecordID = enumeration.nextRecordId();
					record = recordStore.getRecord(lastRecordID);
					bais = new ByteArrayInputStream(record);
					dis = new DataInputStream(bais);
					// Fields are read in the order they were written; the three date ints are read
					// only when all three names match.
					if ((surname.compareTo(dis.readUTF()) == 0) && (firstName.compareTo(dis.readUTF()) == 0) &&
							(middleName.compareTo(dis.readUTF()) == 0)) if ((day == dis.readInt()) && (month == dis.readInt()) && (year == dis.readInt())) {
						doesNotExistYet = false;
						break;
					}
				}
			}

			if (doesNotExistYet) {
				ByteArrayOutputStream boas = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(boas);
				dos.writeUTF(surname);
				dos.writeUTF(firstName);
				dos.writeUTF(middleName);
				dos.writeInt(day);
				dos.writeInt(month);
				dos.writeInt(year);
				// The id returned here is the method's result even if a record is deleted just
				// after.
				addedRecordID = recordStore.addRecord(boas.toByteArray(), 0, boas
						.toByteArray().length);
				// Past 100 entries, drop the last record visited during the search.
				if (enumeration.numRecords() > 100)
					recordStore.deleteRecord(lastRecordID);
			}
		} catch (Exception e) {
		}
		closeStore(recordStore);
		return addedRecordID;
	}

	/**
	 * Each array must hold at least as many slots as the store has records. Entries fill the
	 * arrays in surname order set by StringRecordComparator, and a record whose fields cannot be
	 * read does not advance the index.
	 */
	public static void loadEntries(String storeName, String[] surnames, String[] firstNames, String[] middleNames, int[] days, int[] months, int[] years, int[] ids) {
		RecordStore recordStore = openStore(storeName);
		try {
			RecordEnumeration enumeration = recordStore.enumerateRecords(null, new StringRecordComparator(), true);
			byte[] rec = null;
			int numRec = enumeration.numRecords();
			if (numRec > 0) {
				int i = 0;
				ByteArrayInputStream bais = null;
				DataInputStream dis = null;
				while (enumeration.hasNextElement()) {
					rec = enumeration.nextRecord();
					bais = new ByteArrayInputStream(rec);
					dis = new DataInputStream(bais);
					try {
						surnames[i] = dis.readUTF();
						firstNames[i] = dis.readUTF();
						middleNames[i] = dis.readUTF();
						days[i] = dis.readInt();
						months[i] = dis.readInt();
						years[i] = dis.readInt();
						i++;
					} catch (IOException ioe) {
					}
				}
				int idIndex = 0;
				// The second pass walks the same sorted order, so ids[k] comes from the k-th
				// record of the enumeration.
				enumeration.reset();
				// Runs until the enumeration is exhausted and throws.
				try {
					while (true) {
						ids[idIndex] = enumeration.nextRecordId();
						idIndex++;
					}
				} catch (InvalidRecordIDException iri) {
				}
			}
		} catch (Exception e) {
		}
		closeStore(recordStore);
	}

	/**
	 * Returns 0 when the store cannot be opened or counted.
	 */
	public static int countRecords(String storeName) {
		RecordStore s = openStore(storeName);
		int nrOfRecords = 0;
		try {
			nrOfRecords = s.getNumRecords();
		} catch (Exception e) {
		}
		closeStore(s);
		return nrOfRecords;
	}
}
