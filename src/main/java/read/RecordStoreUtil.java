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
	private static RecordStore openStore(String cname) {
		RecordStore r = null;
		try {
			r = RecordStore.openRecordStore(cname, true);
		} catch (Exception e) {
			return null;
		}
		return r;
	}

	private static void closeStore(RecordStore r) {
		try {
			r.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public static void deleteRecord2(String cname, int recID) {
		RecordStore r = null;
		try {
			r = RecordStore.openRecordStore(cname, true);
			r.deleteRecord(recID);
		} catch (Exception e) {
		}
		closeStore(r);
	}

	// Adds the entry unless an identical one exists; returns the new record id, or 0 if nothing was added.
	public static int addEntry(String rcs, String k1, String k2, String k3, int k4, int k5, int k6) {
		int lastRecordID = 0;
		int addedRecordID = 0;
		RecordStore recordStore = openStore(rcs);
		try {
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
					if ((k1.compareTo(dis.readUTF()) == 0) && (k2.compareTo(dis.readUTF()) == 0) &&
							(k3.compareTo(dis.readUTF()) == 0)) if ((k4 == dis.readInt()) && (k5 == dis.readInt()) && (k6 == dis.readInt())) {
						doesNotExistYet = false;
						break;
					}
				}
			}

			if (doesNotExistYet) {
				ByteArrayOutputStream boas = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(boas);
				dos.writeUTF(k1);
				dos.writeUTF(k2);
				dos.writeUTF(k3);
				dos.writeInt(k4);
				dos.writeInt(k5);
				dos.writeInt(k6);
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

	public static void loadEntries(String rcs, String[] k1, String[] k2, String[] k3, int[] k4, int[] k5, int[] k6, int[] ID) {
		RecordStore recordStore = openStore(rcs);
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
						k1[i] = dis.readUTF();
						k2[i] = dis.readUTF();
						k3[i] = dis.readUTF();
						k4[i] = dis.readInt();
						k5[i] = dis.readInt();
						k6[i] = dis.readInt();
						i++;
					} catch (IOException ioe) {
					}
				}
				int idIndex = 0;
				enumeration.reset();
				// Runs until the enumeration is exhausted and throws.
				try {
					while (true) {
						ID[idIndex] = enumeration.nextRecordId();
						idIndex++;
					}
				} catch (InvalidRecordIDException iri) {
				}
			}
		} catch (Exception e) {
		}
		closeStore(recordStore);
	}

	public static int countRecords(String cname) {
		RecordStore s = openStore(cname);
		int nrOfRecords = 0;
		try {
			nrOfRecords = s.getNumRecords();
		} catch (Exception e) {
		}
		closeStore(s);
		return nrOfRecords;
	}
}
