/*
 * Exercises the water orders tab on top of the WaterTest helpers, reusing their stub setup and
 * static page controller in setUp and tearDown. Each test places an order by shaking on the water
 * tab, then reads rows freshly built from the OrderListFragment's adapter, moves orders through
 * the stub server and reopens the tab to reload them. The tests cover sending more water from a
 * finished order, the refusals, cancelling, paging and the three payment buttons.
 */
package com.galdetor.water;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galdetor.browser.MessageBrowser;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.main.OrderHomeTest;
import com.galdetor.main.WashActivity;
import com.galdetor.order.MoneyPay;
import com.galdetor.xiyi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import support.Flow;
import unnamed.OrderListFragment;
import unnamed.WaterOrder;

/** The water orders tab (OrderListFragment), order details and payment. */
@RunWith(RobolectricTestRunner.class)
public class WaterOrdersTest {
	/**
	 * The water page of the current test, built in setUp through WaterTest.openWater.
	 */
	private WaterActivity water;

	@Before
	public void setUp() {
		// Reuses WaterTest's setup: stub server, cleared store id, location property and
		// accelerometer; tearDown undoes it the same way.
		new WaterTest().setUp();
		Flow.login("13900000011");
		// home() waits for the water store id, and the address lets an order be placed; both goods
		// types must load before any order.
		WashActivity home = WaterTest.home();
		WaterTest.addAddress("李四");
		water = WaterTest.openWater(home).get();
		RadioGroup types = water.findViewById(R.id.water_type_group);
		assertTrue(Flow.until(() -> types.getChildCount() == 2));
	}

	@After
	public void tearDown() {
		new WaterTest().tearDown();
	}

	/** Orders 10 buckets on the water-ticket offer, 2 of them now; the page then shows the orders tab. */
	private View order() {
		// Picks goods type 0 and offer 1 and sets two buckets for the first delivery; shake(25)
		// places the order and shake(0) returns the sensor to rest.
		WaterTest.check((RadioGroup) water.findViewById(R.id.water_type_group), 0);
		WaterTest.check((RadioGroup) water.findViewById(R.id.youhui_group), 1);
		((EditText) water.findViewById(R.id.first_water)).setText("2");
		WaterTest.shake(25);
		WaterTest.shake(0);
		assertTrue(Flow.until(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast())));
		return row();
	}

	/** The first row of the orders tab now shown, once it has loaded. */
	private View row() {
		// A one-element array, because the lambda cannot assign a local variable.
		View[] row = new View[1];
		assertTrue(Flow.until(() -> {
			// The fragment is a static on WaterActivity, and its list can still be null just after
			// a tab switch, hence the null checks.
			ListView list = ((OrderListFragment) WaterActivity.waterPaperFragment).orderList;
			HeaderViewListAdapter rows = list == null ? null : (HeaderViewListAdapter) list.getAdapter();
			// The wrapped adapter skips the header, so 0 is the first order; getView with a null
			// convert view builds a new row view on every call.
			row[0] = rows == null || rows.getWrappedAdapter().getCount() == 0 ? null
					: rows.getWrappedAdapter().getView(0, null, list);
			return row[0] != null;
		}));
		return row[0];
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The view's text after its label, the view before it in the row. */
	static String label(View row, int id) {
		View view = row.findViewById(id);
		ViewGroup line = (ViewGroup) view.getParent();
		// For example, the label 金额： before the amount view holding 150 gives 金额：150.
		return ((TextView) line.getChildAt(line.indexOfChild(view) - 1)).getText() + text(row, id);
	}

	/** The shown row's order, moved by the shop's staff to a status; the orders tab is then opened again. */
	private View moved(View row, int status) {
		HeaderViewListAdapter rows = (HeaderViewListAdapter) ((OrderListFragment) WaterActivity.waterPaperFragment).orderList.getAdapter();
		// Position 1 of the header-wrapped adapter is the first order, the same one row() shows at
		// wrapped position 0.
		assertTrue(StubServer.setOrderStatus(((WaterOrder) rows.getItem(1)).getOrderId(), status));
		// The tab shows the new status only once it has been reopened.
		reopenOrders();
		return row();
	}

	/** Goes to the water tab, then back to the orders tab. */
	private void reopenOrders() {
		water.findViewById(R.id.title_water_button).performClick();
		// Idles so each tab's fragment switch and requests run before the next click.
		Flow.idle(100);
		water.findViewById(R.id.title_waterpaper_button).performClick();
		Flow.idle(100);
	}

	/** 本次送水: the count typed, then 确认送水 and the dialog's 确认. */
	private static void sendAgain(View row, String count) {
		((EditText) row.findViewById(R.id.water_score_text)).setText(count);
		row.findViewById(R.id.ensure).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm dialog must name the count typed.
		assertEquals("确认再送" + count + "桶吗？", Shadows.shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void sendAgainAndDetails() {
		View row = order();
		assertEquals("未处理", text(row, R.id.water_order_status));
		// Ten buckets bought and two delivered at once leave 8; the amount of 150 works out to 15
		// per bucket.
		assertEquals("8", text(row, R.id.left_water));
		assertEquals("金额：150", label(row, R.id.water_order_amount));
		assertEquals("数量：10", label(row, R.id.water_order_number));
		assertEquals("未支付", text(row, R.id.water_order_pay));

		// With status 5 the row shows 已完成 and the send-again controls.
		row = moved(row, 5);
		assertEquals("已完成", text(row, R.id.water_order_status));
		assertEquals(View.VISIBLE, row.findViewById(R.id.show).getVisibility());
		row.findViewById(R.id.score_plus).performClick();
		// The count is typed as 1 after the plus click; sending one more leaves 8 − 1 = 7, and the
		// order reads 正在派送 again.
		sendAgain(row, "1");
		assertTrue(Flow.until(() -> "送水预约成功".equals(ShadowToast.getTextOfLatestToast())));
		View again = row();
		assertNotSame(row, again);
		assertEquals("7", text(again, R.id.left_water));
		assertEquals("正在派送", text(again, R.id.water_order_status));

		again.performClick();
		// The row click starts the info page, which is opened from that started intent; it lists
		// two delivery records, and the first is the first delivery of 2.
		WaterOrderInfoActivity info = Flow.open(WaterOrderInfoActivity.class, Flow.started(water));
		ListView records = info.findViewById(R.id.list_view);
		assertTrue(Flow.until(() -> records.getAdapter() != null));
		assertEquals(2, records.getAdapter().getCount());
		View first = records.getAdapter().getView(0, null, records);
		assertEquals("2", text(first, R.id.quantity_current));
		assertEquals("农夫山泉 18.9L桶装水", text(first, R.id.goods_name));
	}

	@Test
	public void sendAgainRefusals() {
		View row = moved(order(), 5);
		row.findViewById(R.id.score_minus).performClick();
		// One minus click leaves the count at 0, which ensure refuses with a toast, just as it
		// refuses an empty field.
		assertEquals("0", text(row, R.id.water_score_text));
		row.findViewById(R.id.ensure).performClick();
		assertEquals("请输入再次送水数量", ShadowToast.getTextOfLatestToast());
		((EditText) row.findViewById(R.id.water_score_text)).setText("");
		// Clears the toasts so the next refusal has to be a new toast; neither refusal builds a
		// confirm dialog.
		ShadowToast.reset();
		row.findViewById(R.id.ensure).performClick();
		assertEquals("请输入再次送水数量", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		row.findViewById(R.id.score_minus).performClick();
		row.findViewById(R.id.score_plus).performClick();
		// Starting from the empty field, minus and then plus gives 1.
		assertEquals("1", text(row, R.id.water_score_text));
		sendAgain(row, "9");
		// Asking for 9 with 8 left gets past the dialog, but the server refuses it.
		assertTrue(Flow.until(() -> "剩余水量不足".equals(ShadowToast.getTextOfLatestToast())));
	}

	/** The rows the orders tab now shows, once there are n of them. */
	private static ListView shows(int n) {
		ListView[] list = new ListView[1];
		assertTrue(Flow.until(() -> {
			list[0] = ((OrderListFragment) WaterActivity.waterPaperFragment).orderList;
			HeaderViewListAdapter rows = (HeaderViewListAdapter) list[0].getAdapter();
			return rows != null && rows.getWrappedAdapter().getCount() == n;
		}));
		return list[0];
	}

	@Test
	public void cancelOrderAndLoadByPage() throws Exception {
		order().findViewById(R.id.water_order_left).performClick();
		// The new order is unpaid, so water_order_left cancels it; with no orders left the list is
		// hidden.
		assertTrue(Flow.until(() -> ShadowToast.showedToast("订单已取消")
				&& ((OrderListFragment) WaterActivity.waterPaperFragment).orderList.getVisibility() == View.GONE));

		// Eleven orders are placed straight through the stub; the address id comes from the
		// address index query, built by swapping the action in the same query string.
		String query = "m=WaterOrder&a=add_order&goods_id=11&quantity=1&accessToken=" + StubServer.token("13900000011")
				+ "&store_id=" + BaseActivity.waterStoreId + "&address_id=";
		query += OrderHomeTest.ask(query.replace("WaterOrder&a=add_order", "WaterAddress&a=index"))
				.getJSONArray("address").getJSONObject(0).getString("id");
		for (int i = 0; i < 11; i++) {
			OrderHomeTest.ask(query);
		}
		reopenOrders();
		// Page one holds 10 orders; scrolling to the end loads the eleventh.
		OrderHomeTest.scrollToEnd(shows(10));
		OrderHomeTest.scrollToEnd(shows(11));
		// Reopening the tab starts again from page one.
		reopenOrders();
		ListView list = shows(10); // from the first page again
		OrderHomeTest.scrollToEnd(list);
		Button more = list.findViewById(R.id.bt_load);
		shows(11);
		assertEquals(View.VISIBLE, more.getVisibility());
		// Once the second page is in, the button stays visible, the pg spinner is hidden, and the
		// next scroll finds nothing more.
		assertEquals(View.GONE, list.findViewById(R.id.pg).getVisibility());
		OrderHomeTest.scrollToEnd(list);
		assertEquals("没有更多数据了", more.getText().toString());

		// Selection 1 is the first order after the header, so after layout child 0 is its row.
		list.setSelection(1);
		Flow.idle(100);
		list.getChildAt(0).findViewById(R.id.water_order_left).performClick();
		// After the cancel, ten orders are shown and the button offers more again.
		shows(10);
		assertEquals("加载更多", more.getText().toString());
	}

	@Test
	public void payOrder() {
		order().findViewById(R.id.water_order_right).performClick();
		Intent pay = Flow.started(water);
		assertEquals(MoneyPay.class.getName(), pay.getComponent().getClassName());
		// The unpaid order's total of 150 goes to MoneyPay as total_fee.
		assertEquals("150", pay.getStringExtra("total_fee"));

		// Each payment button gets a fresh MoneyPay built from the same intent, since the Alipay
		// attempt finishes its page.
		MoneyPay alipay = Flow.open(MoneyPay.class, pay);
		alipay.findViewById(R.id.pay_alipay).performClick();
		// Under the test the Alipay path fails and shows 支付失败.
		assertTrue(Flow.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(alipay.isFinishing());

		MoneyPay web = Flow.open(MoneyPay.class, pay);
		web.findViewById(R.id.pay_web).performClick();
		Intent page = Flow.started(web);
		assertEquals(MessageBrowser.class.getName(), page.getComponent().getClassName());
		// The web path opens MessageBrowser on a Umspay URL that names this order.
		assertTrue(page.getStringExtra("url").contains("m=Umspay&a=pay&order_id=" + pay.getStringExtra("order_id")));

		MoneyPay check = Flow.open(MoneyPay.class, pay);
		check.findViewById(R.id.pay_check).performClick();
		// The check button reports the payment state as false for this unpaid order.
		assertTrue(Flow.until(() -> "检查结果为：false".equals(ShadowToast.getTextOfLatestToast())));
	}
}
