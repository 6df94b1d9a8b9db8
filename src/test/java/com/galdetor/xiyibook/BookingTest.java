/*
 * Robolectric tests that walk the laundry booking screens as a user would, against StubServer.
 * setUp resets the server and the static store id, and each test then logs a phone in through
 * Flow, opens activities and taps views. The tests check the toasts, the started intents and the
 * order the server stored. addAddress saves an address by answering AddAddress's region picker
 * with a made-up result, and pickTime turns the popup's wheels and works out the expected day
 * label. row waits for the address list and builds a row, and lastOrder reads the stored order
 * back over HTTP.
 */
package com.galdetor.xiyibook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdetor.browser.ProtocalBrowser;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.main.BookActivity;
import com.galdetor.main.LoginActivity;
import com.galdetor.main.OrderActivity;
import com.galdetor.main.WashActivity;
import com.galdetor.mine.AddAddress;
import com.galdetor.push.XiYiApplication;
import com.galdetor.xiyi.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import support.Flow;
import unnamed.SettingItem;

/** Laundry booking: the way in from home, the bag and piece tabs, and the older booking screen. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	@Before
	public void setUp() {
		Flow.server();
		// laundryStoreId is static and would keep an earlier test's value; the home test waits for
		// the screen to set it.
		BaseActivity.laundryStoreId = null;
		((XiYiApplication) RuntimeEnvironment.getApplication()).setCity(new SettingItem("39", "1", "北京"));
		// The LocationClient in stubs reads this property, so its fixes report this district; with
		// no stub.location property set it delivers none.
		System.setProperty("stub.location.district", "海淀区");
	}

	@After
	public void tearDown() {
		// System properties are JVM-wide, so leaving this set would hand later test classes a
		// location fix too.
		System.clearProperty("stub.location.district");
	}

	/**
	 * Logged out, the home tap toasts "please log in first" and starts LoginActivity. Logged in,
	 * the first tap opens store 101's policy in ProtocalBrowser, whose OK starts booking and
	 * closes the browser; a later tap goes straight to booking.
	 */
	@Test
	public void homeOpensPolicyFirstThenBookingDirectlyLoggedOutGoesToLogin() {
		WashActivity guest = Flow.open(WashActivity.class, null);
		guest.findViewById(R.id.image_text).performClick();
		assertEquals("您还没有登录，请先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), Flow.started(guest).getComponent().getClassName());

		Flow.login("13800000011");
		WashActivity home = Flow.open(WashActivity.class, null);
		// The tap waits for the store id, since the policy url must end with store_id=101.
		assertTrue(Flow.until(() -> "101".equals(BaseActivity.laundryStoreId)));
		home.findViewById(R.id.image_text).performClick();
		// Flow.started takes the intent off Robolectric's queue, so the second tap's check sees
		// only that tap's intent.
		Intent policy = Flow.started(home);
		assertEquals(ProtocalBrowser.class.getName(), policy.getComponent().getClassName());
		assertTrue(policy.getStringExtra("url").endsWith("m=Common&a=policy&store_id=101"));
		ProtocalBrowser browser = Flow.open(ProtocalBrowser.class, policy);
		browser.findViewById(R.id.ok).performClick();
		assertEquals(WashBaseActivity.class.getName(), Flow.started(browser).getComponent().getClassName());
		assertTrue(browser.isFinishing());

		home.findViewById(R.id.image_text).performClick();
		Intent booking = Flow.started(home);
		assertEquals(WashBaseActivity.class.getName(), booking.getComponent().getClassName());
		WashBaseActivity book = Flow.open(WashBaseActivity.class, booking);
		book.findViewById(R.id.back).performClick();
		assertTrue(book.isFinishing());
	}

	@Test
	public void bagBookingFromNoAddressToSubmittedOrder() throws Exception {
		String token = Flow.login("13800000012");
		BaseActivity.laundryStoreId = "101";
		ActivityController<WashBaseActivity> controller = Robolectric.buildActivity(WashBaseActivity.class).setup();
		WashBaseActivity book = controller.get();
		assertTrue(Flow.until(() -> "请先添加收件地址".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("洗衣袋（装满为止）", text(book, R.id.goods_name_textView));
		assertEquals("39", text(book, R.id.price_textView));
		book.findViewById(R.id.address_null).performClick();
		Intent link = Flow.started(book);
		assertEquals(AddAddress.class.getName(), link.getComponent().getClassName());
		// Region id 1002 gives city id 1 in addAddress, the city whose addresses the booking
		// screens list.
		addAddress(link, "王五", "海淀区", "1002");
		// After this resume, row() waits for the new address to be listed.
		controller.pause().resume();
		View row = row(book, 0);
		assertEquals(View.GONE, book.findViewById(R.id.address_null).getVisibility());

		book.findViewById(R.id.check_address).performClick();
		assertEquals("上门时间不能为空！", ShadowToast.getTextOfLatestToast());
		// Slot labels rise two hours per wheel item: 1 gives 10:00-12:00, 2 gives 12:00-14:00 and
		// 4 gives 16:00-18:00, as the three tests check.
		String day = pickTime(book, R.id.book_time, 1, 2);
		assertTrue(book.findViewById(R.id.text_day).isShown());
		assertEquals(day, text(book, R.id.text_day));
		assertEquals("12:00-14:00", text(book, R.id.text_time));
		book.findViewById(R.id.check_address).performClick();
		assertEquals("请选择地址！", ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.address_item).performClick();

		// Counts start at 1: plus gives 2, plus 3, plus is refused at 3, minus 2, minus 1, minus
		// is refused at 1, plus 2; only the two refused taps leave a warning toast.
		String[] bags = { "2", "3", "3", "2", "1", "1", "2" };
		int[] taps = { R.id.plus, R.id.plus, R.id.plus, R.id.minus, R.id.minus, R.id.minus, R.id.plus };
		for (int i = 0; i < taps.length; i++) {
			book.findViewById(taps[i]).performClick();
			assertEquals(bags[i], text(book, R.id.book_text));
			if (i == 2 || i == 5) {
				assertEquals(i == 2 ? "数量不能大于3袋！" : "数量不能小于1袋！", ShadowToast.getTextOfLatestToast());
			}
		}
		book.findViewById(R.id.check_address).performClick();
		assertTrue(Flow.until(() -> book.isFinishing()));
		assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
		assertEquals(OrderActivity.class.getName(), Flow.started(book).getComponent().getClassName());
		JSONObject order = lastOrder(token);
		// detail is the item name, "x" and the count; get_time joins the day label and the slot
		// with no space.
		assertEquals("洗衣袋（装满为止）x2", order.getString("detail"));
		assertEquals(day + "12:00-14:00", order.getString("get_time"));
	}

	@Test
	public void pieceBookingCountsBothItemsAndRefusesNone() throws Exception {
		String token = Flow.login("13800000013");
		BaseActivity.laundryStoreId = "101";
		addAddress(null, "赵六", "朝阳区", "1001");
		WashBaseActivity book = Flow.open(WashBaseActivity.class, null);
		book.findViewById(R.id.wash_base_tab_piece).performClick();
		assertTrue(Flow.until(() -> book.findViewById(R.id.goods_name_textView2) != null
				&& "西装".equals(text(book, R.id.goods_name_textView2))));
		assertEquals("衬衫", text(book, R.id.goods_name_textView));
		assertEquals("8", text(book, R.id.price_textView));
		assertEquals("25", text(book, R.id.price_textView2));

		// Unlike the bag count, piece counts may reach 0, and both are brought there before
		// submitting.
		book.findViewById(R.id.minus).performClick();
		book.findViewById(R.id.minus2).performClick();
		book.findViewById(R.id.minus2).performClick();
		assertEquals("0", text(book, R.id.book_text));
		assertEquals("0", text(book, R.id.book_text2));
		book.findViewById(R.id.check_address).performClick();
		// Both counts at 0 are refused on the spot, checked without waiting, in the bag tab's
		// lower-limit wording.
		assertEquals("数量不能小于1袋", ShadowToast.getTextOfLatestToast());

		book.findViewById(R.id.plus2).performClick();
		book.findViewById(R.id.plus2).performClick();
		String day = pickTime(book, R.id.book_time, 2, 4);
		assertEquals(day, text(book, R.id.text_day));
		assertEquals("16:00-18:00", text(book, R.id.text_time));
		row(book, 0).findViewById(R.id.address_item).performClick();
		((TextView) book.findViewById(R.id.book_text2)).setText("0"); // typed in: the server refuses
		book.findViewById(R.id.check_address).performClick();
		// This refusal comes in the server's reply, so it is waited for.
		assertTrue(Flow.until(() -> "请选择要洗的衣物".equals(ShadowToast.getTextOfLatestToast())));
		((TextView) book.findViewById(R.id.book_text2)).setText("2");
		book.findViewById(R.id.check_address).performClick();
		assertTrue(Flow.until(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast())));
		// The shirt, left at 0, is left out of the detail.
		assertEquals("西装x2", lastOrder(token).getString("detail"));
	}

	@Test
	public void olderBookingScreenShowsCityAddressesAndSubmits() throws Exception {
		String token = Flow.login("13800000014");
		addAddress(null, "钱七", "徐汇区", "2003");
		addAddress(null, "孙八", "东城区", "1003");
		BookActivity book = Flow.open(BookActivity.class, new Intent());
		View row = row(book, 0);
		// Only the address with city id 1 (region 1003) is listed, because region 2003 gives city
		// 2. The wrapped adapter counts rows without the views HeaderViewListAdapter adds.
		assertEquals(1, ((HeaderViewListAdapter) ((ListView) book.findViewById(R.id.list)).getAdapter()).getWrappedAdapter().getCount());
		assertEquals("孙八", ((TextView) row.findViewById(R.id.real_name)).getText().toString());

		String day = pickTime(book, R.id.book_time, 1, 1);
		// Starting from 1, the third plus is refused, so the order below has x3.
		book.findViewById(R.id.plus).performClick();
		book.findViewById(R.id.plus).performClick();
		book.findViewById(R.id.plus).performClick();
		assertEquals("数量不能大于3袋！", ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.address_item).performClick();
		book.findViewById(R.id.check_address).performClick();
		assertTrue(Flow.until(() -> book.isFinishing()));
		assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
		assertEquals(OrderActivity.class.getName(), Flow.started(book).getComponent().getClassName());
		JSONObject order = lastOrder(token);
		assertEquals("洗衣袋（装满为止）x3", order.getString("detail"));
		assertEquals(day + "10:00-12:00", order.getString("get_time"));
		assertTrue(order.getString("address").startsWith("北京东城区"));
	}

	/** Saves an address through AddAddress (opened by the intent, or directly), its region as the picker returns it. */
	private static void addAddress(Intent intent, String name, String region, String regionId) {
		AddAddress add = Flow.open(AddAddress.class, intent);
		// The tap starts the region picker, and its result goes back to that same request, as if
		// the user had picked a region.
		add.findViewById(R.id.add_region).performClick();
		Intent picked = new Intent().putExtra("select_city_name", region).putExtra("select_region_id", regionId)
				.putExtra("select_city_id", regionId.substring(0, 1));
		Shadows.shadowOf(add).receiveResult(Flow.started(add), Activity.RESULT_OK, picked);
		((TextView) add.findViewById(R.id.add_name)).setText(name);
		((TextView) add.findViewById(R.id.add_tel)).setText("13700000000");
		((TextView) add.findViewById(R.id.add_street)).setText("一号院");
		add.findViewById(R.id.ok).performClick();
		assertTrue(Flow.until(() -> add.isFinishing()));
	}

	/** Opens the time picker, turns the day and time wheels by some items, confirms; the day's label. */
	private static String pickTime(Activity screen, int opener, int days, int slots) {
		screen.findViewById(opener).performClick();
		View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		turn((WheelView) picker.findViewById(R.id.day), days);
		turn((WheelView) picker.findViewById(R.id.ampm), slots);
		picker.findViewById(R.id.ok).performClick();
		// roll changes the day of year but not the year, which still gives the right month and day
		// across a year's end. SimpleDateFormat uses the JVM's default locale, which must write
		// day labels as the app does.
		Calendar day = Calendar.getInstance(Locale.US);
		day.roll(Calendar.DAY_OF_YEAR, days);
		return new SimpleDateFormat("MMM dd").format(day.getTime()) + "日";
	}

	/** Drags the wheel up slowly until it stands on the item, then lets go. */
	private static void turn(WheelView wheel, int item) {
		long t = SystemClock.uptimeMillis();
		float y = 400;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Each move goes 2 pixels, stopping once the wheel reports the item or after 1999 moves,
		// about 4000 pixels.
		for (int i = 1; i < 2000 && wheel.getCurrentItem() < item; i++) {
			y -= 2;
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 999999, MotionEvent.ACTION_UP, 10, y, 0));
		Flow.idle(500);
		assertEquals(item, wheel.getCurrentItem());
	}

	private static View row(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// The count includes the views HeaderViewListAdapter adds, so the wait asks for more than
		// position + 1 entries before building row position.
		assertTrue(Flow.until(() -> list.getAdapter() != null && list.getCount() > position + 1));
		// The row is built fresh by the wrapped adapter rather than taken from the screen, so taps
		// on it reach only the listeners that getView sets.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The user's newest laundry order, as the server lists it. */
	private static JSONObject lastOrder(String token) throws Exception {
		InputStream in = new URL("https://laundry.example/index.php?m=Order&accessToken=" + token).openStream();
		String body = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
		in.close();
		return new JSONObject(body).getJSONArray("orders").getJSONObject(0);
	}
}
