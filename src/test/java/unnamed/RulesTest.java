/*
 * Checks on the shared helper classes, each test driving one class with worked inputs: the
 * key/value config database, the crypto helpers, city sorting and section lookup, the date label
 * and HttpGetter's failure path.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Flow;

/** The rules that the shared helper classes hold. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void configDatabaseKeepsOneValuePerKey() {
		Context context = RuntimeEnvironment.getApplication();
		ConfigDatabaseHelper db = new ConfigDatabaseHelper(context, "rules.db", null, 1);
		// A key that was never set reads as the empty string, and so does one after deleteValue.
		assertEquals("", db.getValue("accessToken"));
		db.setValue("accessToken", "t1");
		// Setting a key twice keeps one value, the latest.
		db.setValue("accessToken", "t2");
		assertEquals("t2", db.getValue("accessToken"));
		db.updateValue("accessToken", "t3");
		assertEquals("t3", db.getValue("accessToken"));
		db.deleteValue("accessToken");
		assertEquals("", db.getValue("accessToken"));
		db.setValue("location", "");
		db.setValue("location", "海淀区");
		assertEquals("海淀区", db.getValue("location"));
	}

	@Test
	public void cryptoRoundTrips() throws Exception {
		// Two upper-case hex digits per byte, with 0xFF read as unsigned.
		assertEquals("41FF", CryptoUtils.bytesToHex(new byte[] { 0x41, (byte) 0xFF }));
		assertEquals("云朵", CryptoUtils.hexToString(CryptoUtils.stringToHex("云朵")));
		// 24 bytes, the key length that triple DES uses.
		byte[] key = "123456789012345678901234".getBytes();
		byte[] secret = CryptoUtils.desEdeEncrypt(key, "location".getBytes());
		assertArrayEquals("location".getBytes(), CryptoUtils.desEdeDecrypt(key, secret));
		// The same plain text encrypts differently each time, for DES-EDE and AES alike, yet both
		// decrypt back.
		assertFalse(Arrays.equals(secret, CryptoUtils.desEdeEncrypt(key, "location".getBytes())));
		String aes = CryptoUtils.encryptAesToHex("key", "location");
		assertNotEquals(aes, CryptoUtils.encryptAesToHex("key", "location"));
		assertEquals("location", CryptoUtils.decryptAesFromHex("key", aes));
	}

	@Test
	public void citiesSortWithAtFirstAndHashLast() {
		List<CityEntry> cities = new ArrayList<CityEntry>();
		for (String letter : new String[] { "#", "H", "@", "B", "a" }) {
			CityEntry city = new CityEntry();
			city.setLetter(letter);
			city.setName(letter);
			cities.add(city);
		}
		Collections.sort(cities, new CityComparator());
		List<String> letters = new ArrayList<String>();
		for (CityEntry city : cities) {
			letters.add(city.getLetter());
		}
		// "@" sorts first and "#" last; between them, letters keep character order, so upper-case
		// B and H come before lower-case a.
		assertEquals(Arrays.asList("@", "B", "H", "a", "#"), letters);
		assertEquals(0, new CityComparator().compare(cities.get(4), cities.get(4)));

		SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), cities);
		// The section of position 1 is the first character of its letter, B.
		assertEquals('B', adapter.getSectionForPosition(1));
		// 'A' finds the lower-case "a" at position 3, so case does not matter here; a section that
		// is absent gives -1.
		assertEquals(3, adapter.getPositionForSection('A'));
		assertEquals(-1, adapter.getPositionForSection('Z'));
	}

	@Test
	public void daysAreLabelledByWholeDate() {
		// Unix seconds 365 days back; a time that far off is labelled with its year (年).
		int yearAgo = (int) (System.currentTimeMillis() / 1000) - 365 * 24 * 3600;
		assertTrue(AppUtils.formatUnixTime(yearAgo).contains("年"));
	}

	@Test
	public void failedGetStillCallsBack() {
		final String[] reply = new String[1];
		// Port 1 on the loopback address refuses connections, yet the callback still runs, with an
		// empty reply. The constructor alone starts the request.
		new HttpGetter(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/", new ResultCallback() {
			public void callback(String arg) {
				reply[0] = arg;
			}
		});
		assertTrue(Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				return reply[0] != null;
			}
		}));
		assertEquals("", reply[0]);
	}
}
