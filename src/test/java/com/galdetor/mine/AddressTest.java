/*
 * Walks one user's address book screen by screen: logged out, an empty list, adding an address
 * through the region picker, then editing and deleting it. setUp starts the stub server through
 * Flow and fixes the application city to 北京 with id 1, which the rows later show as their city.
 * Results between screens are handed back by hand with receiveResult, and the list is reloaded
 * with pause and resume. row waits for the loaded list and builds a row view from its adapter, so
 * that text can read the row's fields.
 */
package com.galdetor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdetor.main.LoginActivity;
import com.galdetor.push.XiYiApplication;
import com.galdetor.sort.SortActivity;
import com.galdetor.xiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import support.Flow;
import unnamed.SettingItem;

/** My addresses: the list, adding through the region picker, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	@Before
	public void setUp() {
		Flow.server();
		((XiYiApplication) RuntimeEnvironment.getApplication()).setCity(new SettingItem("39", "1", "北京"));
	}

	@Test
	public void loggedOutShowsLoginPrompt() {
		// Logged out, the list shows the login prompt and hides the add button.
		AddressActivity list = Flow.open(AddressActivity.class, null);
		assertEquals(View.VISIBLE, list.findViewById(R.id.gotologin).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.add_address).getVisibility());
		list.findViewById(R.id.clickToLogin).performClick();
		assertEquals(LoginActivity.class.getName(), Flow.started(list).getComponent().getClassName());
	}

	@Test
	public void listAddThroughPickerEditAndDelete() {
		Flow.login("13800000001");
		ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
		AddressActivity list = controller.get();
		// An empty list shows the address_null view along with a toast.
		assertTrue(Flow.until(() -> list.findViewById(R.id.address_null).getVisibility() == View.VISIBLE));
		assertEquals("您还没有添加地址", ShadowToast.getTextOfLatestToast());

		list.findViewById(R.id.add_address).performClick();
		AddAddress add = Flow.open(AddAddress.class, Flow.started(list));
		String[] refusals = { "请输入姓名", "请输入电话", "请输入所在区域" };
		int[] fields = { R.id.add_name, R.id.add_tel };
		String[] values = { "张三", "13800000001" };
		// Each tap on OK is refused for the first missing field, and that field is then filled.
		// Round 0 refuses the name, round 1 the phone, and round 2 the region, which has no text
		// field because it comes from the picker.
		for (int i = 0; i < refusals.length; i++) {
			add.findViewById(R.id.ok).performClick();
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
			if (i < fields.length) {
				((TextView) add.findViewById(fields[i])).setText(values[i]);
			}
		}

		add.findViewById(R.id.add_region).performClick();
		// The region picker is started for a result, with request code 101.
		ShadowActivity.IntentForResult pick = Shadows.shadowOf(add).getNextStartedActivityForResult();
		assertEquals(SortActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(101, pick.requestCode);
		SortActivity sort = Flow.open(SortActivity.class, pick.intent);
		ListView regions = (ListView) sort.findViewById(R.id.sort_list);
		assertTrue(Flow.until(() -> regions.getCount() > 0));
		// Keeps the position of the row named 海淀区; the rows are unnamed.CityEntry items.
		int haidian = -1;
		for (int i = 0; i < regions.getCount(); i++) {
			haidian = "海淀区".equals(((unnamed.CityEntry) regions.getItemAtPosition(i)).getName()) ? i : haidian;
		}
		regions.performItemClick(null, haidian, 0);
		// Robolectric does not pass the picker's result back on its own, so the test hands
		// SortActivity's result code and intent to AddAddress.
		Shadows.shadowOf(add).receiveResult(pick.intent, Shadows.shadowOf(sort).getResultCode(),
				Shadows.shadowOf(sort).getResultIntent());
		assertEquals("海淀区", ((TextView) add.findViewById(R.id.add_region)).getText().toString());

		add.findViewById(R.id.ok).performClick();
		// With the region set, only the street is still missing.
		assertEquals("请输入街道地址", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.add_street)).setText("中关村大街1号");
		add.findViewById(R.id.ok).performClick();
		assertTrue(Flow.until(() -> add.isFinishing()));
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		// Pause and resume make the list load again, so it shows the new address.
		controller.pause().resume();
		View row = row(list, 0);
		assertEquals("张三", text(row, R.id.real_name));
		assertEquals("海淀区", text(row, R.id.name));
		assertEquals("北京", text(row, R.id.city_name));
		assertEquals("中关村大街1号", text(row, R.id.address));
		assertEquals(View.GONE, list.findViewById(R.id.address_null).getVisibility());

		// order_left opens the editor for the row, prefilled with its saved fields.
		row.findViewById(R.id.order_left).performClick();
		EditAddress edit = Flow.open(EditAddress.class, Flow.started(list));
		// The decor view lets the same text helper read the fields of the form.
		View form = edit.getWindow().getDecorView();
		assertEquals("张三", text(form, R.id.add_name));
		assertEquals("13800000001", text(form, R.id.add_tel));
		assertEquals("海淀区", text(form, R.id.add_region));
		assertEquals("中关村大街1号", text(form, R.id.add_street));
		((TextView) edit.findViewById(R.id.add_tel)).setText("");
		edit.findViewById(R.id.ok).performClick();
		assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
		((TextView) edit.findViewById(R.id.add_tel)).setText("13900000001");
		edit.findViewById(R.id.ok).performClick();
		assertTrue(Flow.until(() -> edit.isFinishing()));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		controller.pause().resume();
		// After the reload, the row shows the new phone and keeps its region.
		assertTrue(Flow.until(() -> "13900000001".equals(text(row(list, 0), R.id.tel))));
		assertEquals("海淀区", text(row(list, 0), R.id.name));
		// order_right deletes the only address, so the empty view returns and the list is hidden.
		row(list, 0).findViewById(R.id.order_right).performClick();
		assertTrue(Flow.until(() -> list.findViewById(R.id.address_null).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, list.findViewById(R.id.list).getVisibility());
	}

	/** The row view of the address list at the position, once the list has loaded. */
	private static View row(AddressActivity list, int position) {
		ListView view = (ListView) list.findViewById(R.id.list);
		// The list counts one view more than there are addresses, so position 0 needs a count of
		// at least 2. The list must also be visible, since it is hidden while empty.
		assertTrue(Flow.until(() -> view.getAdapter() != null && view.getCount() > 1 + position
				&& view.getVisibility() == View.VISIBLE));
		// Asks the wrapped adapter directly, so position counts addresses only; passing no
		// convertView builds a fresh row.
		return ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getView(position, null, view);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
