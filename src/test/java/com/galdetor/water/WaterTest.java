/*
 * Tests the water page and its address screens with a stub server and a shadow accelerometer. The
 * water store id, a static on BaseActivity, is cleared in setUp and filled by the home screen's
 * request, so home() must run before openWater(), which keeps the built controller in a static
 * field that tearDown closes. Orders are placed by feeding sensor events through shake(), and
 * addresses are added through WaterEditAddress. The package-private helpers are shared with
 * WaterOrdersTest.
 */
package com.galdetor.water;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.main.LoginActivity;
import com.galdetor.main.WashActivity;
import com.galdetor.push.XiYiApplication;
import com.galdetor.xiyi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import support.Flow;

/** Water page (WaterActivity with WaterFragment), opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WaterTest {

	@Before
	public void setUp() {
		Flow.server();
		// Cleared so home() can wait for the home reply to set it; being static, it would
		// otherwise carry over from an earlier test.
		BaseActivity.waterStoreId = null;
		// Set for the whole test and cleared in tearDown, so it does not leak into other test
		// classes.
		System.setProperty("stub.location.district", "朝阳区");
		// Registers an accelerometer so that getDefaultSensor in shake() finds one.
		Shadows.shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** The home screen: its home request names the water store. */
	static WashActivity home() {
		WashActivity home = Flow.open(WashActivity.class, null);
		// The home request fills BaseActivity.waterStoreId; without it the water page does not
		// load its goods, as storeNotYetKnown shows.
		assertTrue(Flow.until(() -> BaseActivity.waterStoreId != null));
		return home;
	}

	/**
	 * Static so that closeWater, which runs from tearDown here and in WaterOrdersTest, can close
	 * the page whichever test built it.
	 */
	private static ActivityController<WaterActivity> waterPage;

	/** The home screen's 送水 button. */
	static ActivityController<WaterActivity> openWater(WashActivity home) {
		// The click only records the started intent; the page is then built from it with setup(),
		// which runs it through create, start and resume.
		home.findViewById(R.id.button_right).performClick();
		return waterPage = Robolectric.buildActivity(WaterActivity.class, Flow.started(home)).setup();
	}

	/** Closes the water page, which leaves the app's event bus with it. */
	static void closeWater() {
		if (waterPage != null) {
			// Runs pause, stop and destroy in order; the field is cleared so a second call does
			// nothing.
			waterPage.pause().stop().destroy();
			waterPage = null;
		}
	}

	@After
	public void tearDown() {
		closeWater();
		System.clearProperty("stub.location.district");
	}

	/** Fills WaterEditAddress in and sends it: it closes once the server has added the address. */
	static void add(WaterEditAddress edit, String name) {
		((EditText) edit.findViewById(R.id.add_name)).setText(name);
		((EditText) edit.findViewById(R.id.add_tel)).setText("13900000009");
		((EditText) edit.findViewById(R.id.add_street)).setText("建国路1号");
		// ok validates and sends; the page finishes only after the server answers, so the test
		// polls for that before reading the toast.
		edit.findViewById(R.id.ok).performClick();
		assertTrue(Flow.until(edit::isFinishing));
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
	}

	static void addAddress(String name) {
		add(Flow.open(WaterEditAddress.class, null), name);
	}

	static void shake(float x) {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Gravity of 9.8 on z plus the given x: in these tests 25 is the strong sideways reading
		// that places an order, and 0 is a calm one.
		Shadows.shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { x, 0, 9.8f }).build());
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static long volleyThreads() {
		// Counts live Volley NetworkDispatcher threads; each started request queue adds its own,
		// so an unchanged count means no new queue was started.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
	}

	static void check(RadioGroup group, int index) {
		// Clicks the index-th button as a user would.
		group.getChildAt(index).performClick();
	}

	@Test
	public void shakeOrdersWater() {
		Flow.login("13900000001");
		ActivityController<WaterActivity> controller = openWater(home());
		WaterActivity water = controller.get();
		RadioGroup types = water.findViewById(R.id.water_type_group);
		assertTrue(Flow.until(() -> types.getChildCount() == 2));
		assertEquals("农夫山泉 18.9L桶装水", ((RadioButton) types.getChildAt(0)).getText().toString());
		assertEquals(2, ((RadioGroup) water.findViewById(R.id.pay_type_group)).getChildCount());
		assertEquals(2, ((RadioGroup) water.findViewById(R.id.youhui_group)).getChildCount());
		// A fresh account shows 20 points.
		assertEquals("20", text(water, R.id.all_score_text));
		ViewPager slides = water.findViewById(R.id.water_vp);
		assertEquals(2, slides.getAdapter().getCount());
		// The first slide counts only once its image has been decoded to a 320-wide bitmap.
		assertTrue(Flow.until(() -> slides.getChildCount() > 0 && ((ImageView) slides.getChildAt(0)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) slides.getChildAt(0)).getDrawable()).getBitmap().getWidth() == 320));
		assertEquals(View.VISIBLE, water.findViewById(R.id.no_address_rela).getVisibility());

		addAddress("张三");
		long threads = volleyThreads();
		// pause/resume reloads the page so it picks up the new address.
		controller.pause().resume();
		assertTrue(Flow.until(() -> water.findViewById(R.id.usr_water_address).getVisibility() == View.VISIBLE));
		assertEquals(threads, volleyThreads()); // the reload reuses the page's request queue
		assertEquals("张三", text(water, R.id.shouhuoren));
		assertEquals(2, ((RadioGroup) water.findViewById(R.id.pay_type_group)).getChildCount());

		check(types, 0);
		// One plus click and one bucket paid with points: 10 of the 20 points are used, leaving
		// 10, and the money falls from 30.0 to 15.0.
		water.findViewById(R.id.plus).performClick();
		water.findViewById(R.id.score_plus).performClick();
		assertEquals("30.0", text(water, R.id.show_total));
		assertEquals("15.0", text(water, R.id.all_money_text));
		assertEquals("10", text(water, R.id.left_score_text));
		shake(25);
		assertTrue(Flow.until(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast())));
		// A placed order switches the page to the orders tab, showing the static orders fragment.
		assertTrue(((RadioButton) water.findViewById(R.id.title_waterpaper_button)).isChecked());
		assertSame(WaterActivity.waterPaperFragment, water.getFragmentManager().findFragmentById(R.id.activity_water_fram));
		((RadioButton) water.findViewById(R.id.title_water_button)).performClick();
		water.getFragmentManager().executePendingTransactions();
		((RadioButton) water.findViewById(R.id.title_waterpaper_button)).performClick();
		water.getFragmentManager().executePendingTransactions(); // left before its goods arrive
		// The loading dialog that the water tab opened must still close.
		assertTrue(Flow.until(() -> !ShadowDialog.getLatestDialog().isShowing()));

		XiYiApplication.instance.setLogin(false); // logged out elsewhere, then back on the water tab
		((RadioButton) water.findViewById(R.id.title_water_button)).performClick();
		water.getFragmentManager().executePendingTransactions();
		View prompt = water.findViewById(R.id.gotologin_water);
		// A logged-out user sees a login prompt on the water tab, and clicking it starts
		// LoginActivity.
		assertEquals(View.VISIBLE, prompt.getVisibility());
		prompt.performClick();
		assertEquals(LoginActivity.class.getName(), Flow.started(water).getComponent().getClassName());
	}

	@Test
	public void storeNotYetKnown() {
		Flow.login("13900000003");
		WashActivity home = home();
		BaseActivity.waterStoreId = null; // the home reply not yet in
		openWater(home);
		// Without a store id the page shows 网络错误 instead of loading.
		assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
		Flow.idle(1000); // no goods load for the page it did not build
	}

	@Test
	public void loggedOutSeesLoginPrompt() {
		ActivityController<WaterActivity> controller = openWater(home());
		WaterActivity water = controller.get();
		// Logged out from the start: the login layout shows and the fragment frame is hidden.
		assertEquals(View.VISIBLE, water.findViewById(R.id.gotologin).getVisibility());
		assertEquals(View.GONE, water.findViewById(R.id.activity_water_fram).getVisibility());
		water.findViewById(R.id.clickToLogin).performClick();
		assertEquals(LoginActivity.class.getName(), Flow.started(water).getComponent().getClassName());
	}

	@Test
	public void steppersAndShakeRefuse() {
		Flow.login("13900000002");
		WaterActivity water = openWater(home()).get();
		RadioGroup types = water.findViewById(R.id.water_type_group);
		assertTrue(Flow.until(() -> types.getChildCount() == 2));
		water.findViewById(R.id.score_plus).performClick();
		// With no type chosen yet, both the points stepper and the shake refuse with toasts.
		assertEquals("请选择先送水类型", ShadowToast.getTextOfLatestToast());
		shake(25);
		assertEquals("请输入送水类型", ShadowToast.getTextOfLatestToast());
		shake(0);

		check(types, 0);
		water.findViewById(R.id.plus).performClick();
		water.findViewById(R.id.plus).performClick();
		water.findViewById(R.id.score_plus).performClick();
		water.findViewById(R.id.score_plus).performClick();
		water.findViewById(R.id.score_plus).performClick(); // 20 points pay for two buckets, not three
		// The refused third click shows no toast; the count stays at 2 and the points at 0.
		assertFalse(ShadowToast.showedToast("对不起，积分不足！"));
		assertEquals("2", text(water, R.id.score_text));
		assertEquals("0", text(water, R.id.left_score_text));
		water.findViewById(R.id.score_minus).performClick();
		assertEquals("1", text(water, R.id.score_text));
		// Back to one bucket paid with points, the money is 30.0.
		assertEquals("30.0", text(water, R.id.all_money_text));

		check((RadioGroup) water.findViewById(R.id.youhui_group), 1);
		// The ticket offer shows the once box with 10 buckets; shaking now asks for the
		// first-delivery count.
		assertEquals(View.VISIBLE, water.findViewById(R.id.once).getVisibility());
		assertEquals("10", text(water, R.id.book_text));
		shake(25);
		assertEquals("请输入首次送水数量", ShadowToast.getTextOfLatestToast());
		((EditText) water.findViewById(R.id.book_text)).setText("010");
		((EditText) water.findViewById(R.id.score_text)).setText("");
		check(types, 1);
		// Even with the leading zero and the empty points field, choosing the second type gives a
		// price of 180.0.
		assertEquals("180.0", text(water, R.id.all_money_text));
	}

	/** The address page's row at the position (MyListView has a header). */
	static View row(WaterMineAddressActivity page, int position) {
		// Unwraps the header adapter so position 0 is the first address; returns null until the
		// list has loaded or when the position is past the end.
		HeaderViewListAdapter rows = (HeaderViewListAdapter) page.addressListView.getAdapter();
		return rows != null && position < rows.getWrappedAdapter().getCount()
				? rows.getWrappedAdapter().getView(position, null, page.addressListView) : null;
	}

	@Test
	public void addressesAddAndChooseDefault() {
		Flow.login("13900000004");
		ActivityController<WaterActivity> waterPage = openWater(home());
		WaterActivity water = waterPage.get();
		assertTrue(Flow.until(() -> ((RadioGroup) water.findViewById(R.id.water_type_group)).getChildCount() == 2));
		assertEquals(View.VISIBLE, water.findViewById(R.id.no_address_rela).getVisibility());
		water.findViewById(R.id.choose_address).performClick();
		// Saving state before stop mirrors the water page going behind the address page.
		waterPage.pause().saveInstanceState(new Bundle()).stop(); // behind the address page

		ActivityController<WaterMineAddressActivity> controller = Robolectric.buildActivity(WaterMineAddressActivity.class,
				Flow.started(water)).setup();
		WaterMineAddressActivity page = controller.get();
		// With no addresses yet, the page shows a toast and the address_null view.
		assertTrue(Flow.until(() -> "您还没有添加地址".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.VISIBLE, page.findViewById(R.id.address_null).getVisibility());

		for (String name : new String[] { "张三", "王五" }) {
			page.findViewById(R.id.add_address).performClick();
			// Each add opens the edit page from the intent the add button started.
			add(Flow.open(WaterEditAddress.class, Flow.started(page)), name);
		}
		// pause/resume reloads the list with both addresses.
		controller.pause().resume();
		assertTrue(Flow.until(() -> row(page, 1) != null));
		assertEquals(View.GONE, page.findViewById(R.id.address_null).getVisibility());
		// The newest address is listed first.
		View newest = row(page, 0);
		assertEquals("王五", ((TextView) newest.findViewById(R.id.real_name)).getText().toString());
		newest.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("设置成默认地址吗？", Shadows.shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming sets 王五 as the default on the server.
		assertTrue(Flow.until(() -> "已设为默认地址".equals(ShadowToast.getTextOfLatestToast())));

		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
		Flow.idle(100);
		// Bringing the water page back must show the new default receiver.
		WaterActivity again = waterPage.restart().start().resume().get();
		assertNotSame(water, again);
		assertTrue(Flow.until(() -> "王五".equals(text(again, R.id.shouhuoren))));
	}

	@Test
	public void addressDeleteAndEmptyFields() {
		Flow.login("13900000005");
		home();
		WaterEditAddress edit = Flow.open(WaterEditAddress.class, null);
		// Fields are checked in the order name, phone, street; each empty one stops the send with
		// its own toast, and the page stays open.
		edit.findViewById(R.id.ok).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.add_name)).setText("张三");
		edit.findViewById(R.id.ok).performClick();
		assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.add_tel)).setText("13900000009");
		edit.findViewById(R.id.ok).performClick();
		assertEquals("请输入街道地址", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());

		addAddress("张三");
		WaterMineAddressActivity page = Flow.open(WaterMineAddressActivity.class, null);
		assertTrue(Flow.until(() -> row(page, 0) != null));
		// order_right deletes the only address; the 删除成功 toast is followed by the empty-list toast
		// and a hidden list.
		row(page, 0).findViewById(R.id.order_right).performClick();
		assertTrue(Flow.until(() -> "您还没有添加地址".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(ShadowToast.showedToast("删除成功"));
		assertEquals(View.GONE, page.addressListView.getVisibility());
	}
}
