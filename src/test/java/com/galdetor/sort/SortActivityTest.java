/*
 * Checks the region picker against the stub server: open() sets the application's current city
 * before starting SortActivity, so the city id decides which regions load. One test walks the
 * loaded list, the letter headers, a side-bar touch, the search filter and the picked result; the
 * other checks an unknown city and closing without a result.
 */
package com.galdetor.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdetor.push.XiYiApplication;
import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import support.Flow;
import unnamed.CityEntry;
import unnamed.SettingItem;

/** The region picker: the current city's regions by letter, the side bar, the search and the result. */
@RunWith(RobolectricTestRunner.class)
public class SortActivityTest {

	private static SortActivity open(String cityId) {
		// A fresh stub server per test; the city id passed in decides which regions load: "1"
		// gives twelve, "9" none.
		Flow.server();
		((XiYiApplication) RuntimeEnvironment.getApplication()).setCity(new SettingItem("39", cityId, ""));
		return Flow.open(SortActivity.class, new Intent());
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Reads adapter items rather than child views, so it covers every row, laid out or
			// not, and follows the search filter.
			names.add(((CityEntry) list.getItemAtPosition(i)).getName());
		}
		return names;
	}

	@Test
	public void regionsSortedLetteredJumpFilterAndPick() {
		SortActivity sort = open("1");
		final ListView list = (ListView) sort.findViewById(R.id.sort_list);
		assertTrue(Flow.until(() -> list.getCount() == 12));
		// The expected order by letter group; 海淀区 at position 6 is the first H row, which the
		// side-bar jump below relies on.
		assertEquals(Arrays.asList("朝阳区", "昌平区", "东城区", "大兴区", "丰台区", "房山区", "海淀区", "门头沟区", "石景山区",
				"顺义区", "通州区", "西城区"), names(list));
		// Builds fresh views for positions 0 and 1: a letter header shows only on the first row of
		// each group, so 朝阳区 shows C and 昌平区, also under C, hides it.
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("C", ((TextView) first.findViewById(R.id.catalog)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.catalog).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.catalog).getVisibility());

		SideBar bar = (SideBar) sort.findViewById(R.id.sort_sidebar);
		// Touches the middle of the eighth of 27 equal bands, 7.5/27 of the bar's height, at x 5
		// inside the bar.
		float y = bar.getHeight() * (7 + 0.5f) / 27; // "H"
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		// While the finger is down, the touched letter is echoed in the sort_dialog view.
		assertEquals("H", ((TextView) sort.findViewById(R.id.sort_dialog)).getText().toString());
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
		// After release, idling lets the scroll run; H starts at position 6, after two C, two D
		// and two F rows.
		Flow.idle(100);
		assertEquals(6, list.getFirstVisiblePosition());

		((EditText) sort.findViewById(R.id.sort_search)).setText("区");
		// Every name contains 区, so the filter keeps all twelve; the filter applies as soon as the
		// text is set, with no idling.
		assertEquals(12, list.getCount());
		((EditText) sort.findViewById(R.id.sort_search)).setText("s");
		// A Latin letter also filters the names: 's' keeps just these two.
		assertEquals(Arrays.asList("石景山区", "顺义区"), names(list));
		((EditText) sort.findViewById(R.id.sort_search)).setText("顺");
		assertEquals(Arrays.asList("顺义区"), names(list));

		// Clicking the only remaining row finishes with RESULT_OK and the region's name, the
		// region id and the current city id as extras.
		list.performItemClick(null, 0, 0);
		assertTrue(sort.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(sort).getResultCode());
		Intent result = Shadows.shadowOf(sort).getResultIntent();
		assertEquals("顺义区", result.getStringExtra("select_city_name"));
		assertEquals("1010", result.getStringExtra("select_region_id"));
		assertEquals("1", result.getStringExtra("select_city_id"));
	}

	@Test
	public void closeReturnsNothingAndUnknownCityShowsMsg() {
		SortActivity sort = open("9");
		// City 9 has no regions, so the picker reports that with a toast.
		assertTrue(Flow.until(() -> "暂无该城市的区域".equals(ShadowToast.getTextOfLatestToast())));
		// Closing without a pick finishes with RESULT_CANCELED and no data intent.
		sort.findViewById(R.id.sort_close).performClick();
		assertTrue(sort.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(sort).getResultCode());
		assertNull(Shadows.shadowOf(sort).getResultIntent());
	}
}
