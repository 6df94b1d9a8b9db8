/*
 * Robolectric tests for the orders list, its row actions, the remark screen and the HomeActivity
 * tab host. Orders are created on the server with book and ask, and then the tests drive the
 * ListView by hand. scrollToEnd fakes a fling that comes to rest at the list's end, which loads
 * the next page; pullDown fakes a pull from the top, which reloads; and rows, row and showsOrders
 * read back what the list has laid out.
 */
package com.galdetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.galdetor.order.AddOrderRemark;
import com.galdetor.xiyi.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.StubServer;
import support.Flow;
import unnamed.OrderInfo;

/** Orders (OrderActivity, its row actions, AddOrderRemark) and the tab host HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class OrderHomeTest {

	@Before
	public void setUp() {
		Flow.server();
	}

	/** A request of the app's server, sent as the app sends it; its JSON reply. */
	public static JSONObject ask(String query) throws Exception {
		// A plain GET whose reply is decoded as US-ASCII; this holds only because non-ASCII text
		// comes back as JSON escapes, as the remark content read back later shows.
		InputStream in = new URL("https://app.example/index.php?" + query).openStream();
		try {
			return new JSONObject(new String(in.readAllBytes(), "US-ASCII"));
		} finally {
			// Closed in finally, so a reply that fails to parse does not leave the stream open.
			in.close();
		}
	}

	/** Books n bag orders for the user, as the booking screen does; their ids, oldest first. */
	public static List<String> book(String token, int n) throws Exception {
		// One address is added first and every order is booked to it with one request per order;
		// for n of 11, that makes 12 requests.
		String address = ask("m=Address&a=add&accessToken=" + token
				+ "&real_name=Li&tel=13800000000&address=Road+1&region_id=1001").getString("address_id");
		// Ids are kept in booking order, so the last one is the newest; the list shows the newest
		// first, so with 11 orders its first row is ids.get(10).
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			ids.add(ask("m=Order&a=add_order&accessToken=" + token + "&quantity=1&get_time=10%3A00&address_id="
					+ address).getString("order_id"));
		}
		return ids;
	}

	/** Scrolls the list to its end and lets it come to rest there, as a fling would. */
	public static void scrollToEnd(ListView list) {
		// The list moves half its height per step and idles after each step so it lays out its new
		// rows; the cap of 50 steps ends the loop if the end never comes into view.
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight() / 2);
			ShadowLooper.idleMainLooper();
		}
		// scrollListBy reports no scroll states, so the FLING then IDLE change is sent by
		// reflection, letting the list's OnScrollListener see the scroll come to rest at the
		// bottom.
		ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange",
				ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_FLING));
		ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange",
				ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
	}

	/** Pulls the list down from its top and lets go. */
	public static void pullDown(ListView list) {
		for (int i = 0; i < 50 && list.getFirstVisiblePosition() > 0; i++) {
			list.scrollListBy(-list.getHeight() / 2);
			ShadowLooper.idleMainLooper();
		}
		long t = SystemClock.uptimeMillis();
		// A down, a move 390 pixels lower 50 ms later, and an up at that same spot, all fed
		// straight to onTouchEvent.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	/** The text of the toast shown last, once it is this one (or after waiting in vain). */
	public static String toastOnceShown(final String text) {
		Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The latest toast is returned even after a failed wait, so a failing assertEquals names
		// the text that did show.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits until the message dialog (ToastDialog) shown last says this. */
	public static boolean dialogSays(final String text) {
		return Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				// A missing or closed dialog, or one without toast_message, counts as not saying
				// the text yet.
				View message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.toast_message);
				return message != null && text.equals(((TextView) message).getText().toString());
			}
		});
	}

	/** The order rows the list shows, by their order number text. */
	private static List<View> rows(ListView list) {
		// Idling first lets pending adapter changes be laid out before the children are read.
		ShadowLooper.idleMainLooper();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Only children that hold new_order_number are order rows, so the load-more footer and
			// any other list children are left out.
			if (list.getChildAt(i).findViewById(R.id.new_order_number) != null) {
				rows.add(list.getChildAt(i));
			}
		}
		return rows;
	}

	/** The row of the order, scrolled into view; null if the list has none. */
	private static View row(ListView list, String orderId) {
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof OrderInfo && ((OrderInfo) item).getOrderId().equals(orderId)) {
				list.setSelection(i);
				ShadowLooper.idleMainLooper();
				// Children are indexed from the first visible position: with the order at position
				// 12 and position 8 first in view, child 4 is returned.
				return list.getChildAt(i - list.getFirstVisiblePosition());
			}
		}
		return null;
	}

	private static boolean showsOrders(final OrderActivity a, final int n) {
		return Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				// Both the loaded orders and at least one laid-out row must match, since the list
				// data can arrive before its rows are drawn.
				return OrderActivity.getOrders(a).size() == n && rows(a.orderList).size() > 0;
			}
		});
	}

	@Test
	public void loggedOutPromptsLoginAndNewUserGetsServerMsg() {
		OrderActivity a = Flow.open(OrderActivity.class, null);
		assertEquals(View.VISIBLE, a.findViewById(R.id.gotologin).getVisibility());
		// When logged out, the login prompt shows and the tip bar stays hidden.
		assertEquals(View.GONE, a.tipLayout.getVisibility());
		a.findViewById(R.id.clickToLogin).performClick();
		assertEquals(LoginActivity.class.getName(), Flow.started(a).getComponent().getClassName());

		Flow.login("13800000002");
		OrderActivity b = Flow.open(OrderActivity.class, null);
		assertEquals(View.GONE, b.findViewById(R.id.gotologin).getVisibility());
		// A new user with no orders gets the server's message in a ToastDialog, and the list is
		// hidden.
		assertTrue(dialogSays("您还没有订单"));
		assertEquals(View.GONE, b.orderList.getVisibility());
	}

	@Test
	public void ordersLoadByPageAndRefreshStartsOver() throws Exception {
		String token = Flow.login("13800000001");
		List<String> ids = book(token, 11);
		// Built by hand rather than with Flow.open, so the controller can later take the activity
		// through a restart.
		ActivityController<OrderActivity> page = Robolectric.buildActivity(OrderActivity.class).setup();
		OrderActivity a = page.get();
		// With 11 booked orders, the first page holds 10 and reaching the end of the list loads
		// the 11th.
		assertTrue(showsOrders(a, 10));
		scrollToEnd(a.orderList);
		assertTrue(showsOrders(a, 11));
		assertTrue(a.orderList.getFirstVisiblePosition() > 0); // the next page keeps the list's place
		page.pause().stop().restart().start().resume(); // back from an order's screen
		// Coming back reloads from the first page, which drops the 11th order loaded earlier.
		assertTrue(showsOrders(a, 10));
		assertEquals("订单完成后请及时确认收件", ((TextView) a.findViewById(R.id.ellipsize_text)).getText().toString());
		assertEquals(View.VISIBLE, a.tipLayout.getVisibility());
		TextView first = (TextView) rows(a.orderList).get(0).findViewById(R.id.new_order_number);
		assertEquals("订单号：" + ids.get(10), first.getText().toString());

		scrollToEnd(a.orderList);
		assertTrue(showsOrders(a, 11));
		scrollToEnd(a.orderList);
		// A third scroll to the end, with all 11 orders loaded, turns the footer button into the
		// no-more-data notice.
		Button more = (Button) a.orderList.findViewById(R.id.bt_load);
		assertNotNull(more);
		assertEquals("没有更多数据了", more.getText().toString());
		assertEquals(View.VISIBLE, more.getVisibility());

		// A 12th order booked after loading shows up only after the pull down, which starts over
		// at 10 orders with that order first and resets the footer text.
		String newest = book(token, 1).get(0);
		pullDown(a.orderList);
		assertTrue(showsOrders(a, 10));
		assertEquals("加载更多", more.getText().toString());
		first = (TextView) rows(a.orderList).get(0).findViewById(R.id.new_order_number);
		assertEquals("订单号：" + newest, first.getText().toString());
	}

	@Test
	public void rowActionsReloadWithServerMsgAndRemarkSubmits() throws Exception {
		String token = Flow.login("13800000003");
		List<String> ids = book(token, 13);
		// The orders set to 4 and 5 are the two newest; the one set to 4 is later offered 确认收货.
		StubServer.setOrderStatus(ids.get(11), 4);
		StubServer.setOrderStatus(ids.get(12), 5);
		final OrderActivity a = Flow.open(OrderActivity.class, null);
		assertTrue(showsOrders(a, 10));
		scrollToEnd(a.orderList);
		// With 13 orders, 10 are on the first page and the last 3 load after scrolling to the end.
		assertTrue(showsOrders(a, 13));

		// ids.get(10) is still as it was booked, so its action is 取消订单.
		Button cancel = (Button) row(a.orderList, ids.get(10)).findViewById(R.id.new_order_action);
		assertEquals("取消订单", cancel.getText().toString());
		cancel.performClick();
		assertEquals("订单已取消", toastOnceShown("订单已取消"));
		assertTrue(showsOrders(a, 10)); // from the first page again

		Button finish = (Button) row(a.orderList, ids.get(11)).findViewById(R.id.new_order_action);
		assertEquals("确认收货", finish.getText().toString());
		finish.performClick();
		assertEquals("订单已完成", toastOnceShown("订单已完成"));
		final String done = ids.get(11);
		// The finished order's status text changes only after the reload, so it is polled.
		assertTrue(Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				View row = row(a.orderList, done);
				return row != null && "已完成".equals(((TextView) row.findViewById(R.id.new_order_status)).getText().toString());
			}
		}));

		Button remark = (Button) row(a.orderList, done).findViewById(R.id.new_order_action);
		assertEquals("评价订单", remark.getText().toString());
		remark.performClick();
		Intent intent = Flow.started(a);
		assertEquals(AddOrderRemark.class.getName(), intent.getComponent().getClassName());
		assertEquals(done, intent.getStringExtra("order_id"));

		AddOrderRemark r = Flow.open(AddOrderRemark.class, intent);
		// Empty content is refused at once, and the screen stays open.
		r.findViewById(R.id.remark_submit).performClick();
		assertEquals("备注内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(r.isFinishing());
		((EditText) r.findViewById(R.id.remark_content)).setText("衣服洗得很干净");
		r.findViewById(R.id.remark_submit).performClick();
		assertEquals("备注成功", toastOnceShown("备注成功"));
		assertTrue(r.isFinishing());
		JSONObject words = ask("m=Word&a=index&accessToken=" + token);
		assertEquals("衣服洗得很干净", words.getJSONArray("words").getJSONObject(0).getString("content"));
		// After a reload, the remarked order's row has no action button left.
		pullDown(a.orderList);
		assertTrue(Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				View row = row(a.orderList, done);
				return row != null && row.findViewById(R.id.new_order_action).getVisibility() == View.GONE;
			}
		}));
	}

	@Test
	public void homeHostsThreePagesSwitchesTabsAndAsksBeforeLeaving() throws Exception {
		String token = Flow.login("13800000004");
		book(token, 1);
		// LocalActivityManager launches through ActivityThread, which asks the SDK sandbox service
		// (absent under Robolectric) while this flag is on.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		HomeActivity h = Flow.open(HomeActivity.class, new Intent());
		// There are three pages, each an activity whose decor view the pager holds; WashActivity's
		// decor view is there from the start.
		assertEquals(3, h.viewPager.getAdapter().getCount());
		assertTrue(WashActivity.instance.getWindow().getDecorView().getParent() == h.viewPager);
		// Tab texts: black marks the chosen tab and white marks the others.
		int black = h.getResources().getColor(R.color.black);
		int white = h.getResources().getColor(R.color.white);
		// the orders page's own first load is in before its tab reloads it
		assertTrue(Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				return OrderActivity.getOrders(OrderActivity.instance).size() == 1;
			}
		}));

		h.findViewById(R.id.main_layout_order).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, h.viewPager.getCurrentItem());
		assertTrue(OrderActivity.instance.getWindow().getDecorView().getParent() == h.viewPager);
		assertEquals(black, ((TextView) h.findViewById(R.id.main_tab_order)).getCurrentTextColor());
		assertEquals(white, ((TextView) h.findViewById(R.id.main_tab_home)).getCurrentTextColor());
		assertTrue(showsOrders(OrderActivity.instance, 1));
		ListView list = OrderActivity.instance.orderList; // other keys reach the page shown
		// The list takes focus so that the DPAD key sent to HomeActivity can move its selection by
		// one row.
		assertTrue(list.requestFocus());
		int selected = list.getSelectedItemPosition();
		h.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(selected + 1, list.getSelectedItemPosition());

		h.findViewById(R.id.main_layout_mine).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, h.viewPager.getCurrentItem());
		assertTrue(MineActivity.instance.getWindow().getDecorView().getParent() == h.viewPager);
		assertEquals(black, ((TextView) h.findViewById(R.id.main_tab_mine)).getCurrentTextColor());
		assertEquals(white, ((TextView) h.findViewById(R.id.main_tab_order)).getCurrentTextColor());

		h.findViewById(R.id.main_layout_home).performClick();
		assertEquals(0, h.viewPager.getCurrentItem());
		assertEquals(black, ((TextView) h.findViewById(R.id.main_tab_home)).getCurrentTextColor());

		// 取消 is tried first, since 确定 finishes the activity; each round sends a full back press,
		// down then up.
		for (String answer : new String[] { "取消", "确定" }) {
			h.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			h.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			Dialog ask = ShadowDialog.getLatestDialog();
			assertTrue(ask.isShowing());
			assertEquals("确定退出喵洗衣？", ((TextView) ask.findViewById(R.id.share_message)).getText().toString());
			ask.findViewById(answer.equals("取消") ? R.id.share_cancel : R.id.share_ok).performClick();
			assertEquals(answer.equals("确定"), h.isFinishing());
		}
	}
}
