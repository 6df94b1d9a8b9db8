/*
 * Drives the launch flow, the home screen and the feedback screen under Robolectric, one scenario
 * per test. setUp starts the stub server through Flow.server() before each test. Screens are
 * opened with Flow.open, the intents they start are read back with Flow.started, and asynchronous
 * results are awaited with Flow.until or by idling with Flow.idle. State crosses screens through
 * encrypted preferences, the static store ids on BaseActivity and the stub.location.* system
 * properties; only one test sets those properties, and tearDown clears them after every test.
 * savedHome and scrollCityWheel put the home screen into known states, while target and call read
 * started intents and query the server directly.
 */
package com.galdetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetor.browser.MessageBrowser;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.mine.MyFeedback;
import com.galdetor.water.WaterActivity;
import com.galdetor.xiyi.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import support.Flow;
import unnamed.AppUtils;

/** Start (splash, guide pages, no-network notice), the home screen and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {

	/**
	 * Key/value pairs, each key at an even index with its value just after it. Index 0 and 1, for
	 * example, become the property stub.location.latitude=39.96. Together they are the position
	 * the locating test expects to resolve to 北京 and 海淀区.
	 */
	private static final String[] LOCATION = { "latitude", "39.96", "longitude", "116.30", "city", "北京市",
			"district", "海淀区" };

	@Before
	public void setUp() {
		Flow.server();
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadowed TelephonyManager reports this fixed device id to any screen that reads it.
		shadowOf(tm).setDeviceId("860000000000001");
	}

	@After
	public void tearDown() {
		// Steps by two so only the keys are used. Clearing a property that was never set does
		// nothing, so this is harmless after tests that set none.
		for (int i = 0; i < LOCATION.length; i += 2) {
			System.clearProperty("stub.location." + LOCATION[i]);
		}
	}

	@Test
	public void firstRunShowsGuidePagesThenHomeLaterRunsGoHome() {
		// On a first launch LoadActivity starts the guide (Welcome) and finishes itself.
		LoadActivity load = Flow.open(LoadActivity.class, null);
		Intent next = Flow.started(load);
		assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());

		Welcome welcome = Flow.open(Welcome.class, next);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.vPager);
		View point = welcome.findViewById(R.id.image_pos);
		View enter = welcome.findViewById(R.id.goin);
		assertEquals(4, pager.getAdapter().getCount());
		int[] points = { R.drawable.page_1, R.drawable.page_2, R.drawable.page_3, R.drawable.page_4 };
		// On each of the four pages the indicator drawable follows the page, page_1 to page_4. The
		// enter button is visible only on the last page, index 3.
		for (int page = 0; page < 4; page++) {
			pager.setCurrentItem(page);
			assertEquals(points[page], shadowOf(point.getBackground()).getCreatedFromResId());
			assertEquals(page == 3 ? View.VISIBLE : View.GONE, enter.getVisibility());
		}
		enter.performClick();
		assertEquals(WashActivity.class.getName(), Flow.started(welcome).getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		// A second launch in the same test skips the guide and goes straight to the home screen.
		LoadActivity again = Flow.open(LoadActivity.class, null);
		assertEquals(WashActivity.class.getName(), Flow.started(again).getComponent().getClassName());
	}

	@Test
	public void noNetworkNoticeClosesTheApp() {
		Context app = RuntimeEnvironment.getApplication();
		// Bumps the stored "galdetor" count as an earlier run would, so this launch is not treated
		// as a first run.
		AppUtils.getAndIncrementCount("galdetor", app);
		// A null active network is how the shadowed ConnectivityManager reports that there is no
		// connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		LoadActivity load = Flow.open(LoadActivity.class, null);
		// The notice can appear after the launch work has run, so the test waits for it instead of
		// reading it at once.
		assertTrue(Flow.until(() -> ShadowDialog.getLatestDialog() != null));
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("请先打开数据连接或WiFi",
				((TextView) notice.findViewById(R.id.toast_message)).getText().toString());
		notice.findViewById(R.id.toast_ok).performClick();
		assertFalse(notice.isShowing());
		assertTrue(load.isFinishing());
		// Closing the notice finishes the launch screen without starting any other screen.
		assertNull(shadowOf(load).getNextStartedActivity());
	}

	@Test
	public void homeLocatesSavesTheDistrictLoadsDataAndRechecksStatusOnReturn() throws Exception {
		for (int i = 0; i < LOCATION.length; i += 2) {
			// Sets stub.location.latitude and the other properties from LOCATION; tearDown removes
			// them again.
			System.setProperty("stub.location." + LOCATION[i], LOCATION[i + 1]);
		}
		String token = Flow.login("13800000001");
		ActivityController<WashActivity> controller = Robolectric.buildActivity(WashActivity.class).setup();
		WashActivity home = controller.get();
		// The header city turns to 北京 once locating and the data load have finished, so the
		// asserts below can read their results directly.
		assertTrue(Flow.until(() -> "北京".equals(home.backText.getText().toString())));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The located district is kept in the encrypted "location" preference, the same one
		// savedHome writes in order to skip locating.
		assertEquals("海淀区", AppUtils.loadEncryptedPref("location", home));
		// These are the stub's store ids for 北京, which has city id 1: 101 for laundry and 201 for
		// water.
		assertEquals("101", BaseActivity.laundryStoreId);
		assertEquals("201", BaseActivity.waterStoreId);
		assertEquals("1", home.getCity().getId());
		// The yijianxiadan background is the home state with no order in progress; once an order
		// exists, the end of this test expects daishoujian.
		assertEquals(R.drawable.yijianxiadan, shadowOf(home.homeLayout.getBackground()).getCreatedFromResId());
		assertEquals(3, WashActivity.getCityList(home).size());
		// The banner rotates: the first text shows at once, and the second appears after 3000 ms
		// of idling.
		assertEquals("新用户首单减免5元", home.adText.getText().toString());
		Flow.idle(3000);
		assertEquals("每日16:00前下单，当天上门收件", home.adText.getText().toString());

		// an order placed elsewhere shows when the user comes back
		String address = call("m=Address&a=add&region_id=1001&real_name=a&tel=13800000001&address=x&accessToken="
				+ token).getString("address_id");
		// The order refers by id to the address just created. Both calls go straight to the server
		// with the login token, without passing through the app's screens.
		call("m=Order&a=add_order&quantity=1&get_time=x&address_id=" + address + "&accessToken=" + token);
		// Pausing and resuming makes the home screen ask for the order status again, so the
		// background changes without a new launch.
		controller.pause().resume();
		assertTrue(Flow.until(() -> shadowOf(home.homeLayout.getBackground()).getCreatedFromResId()
				== R.drawable.daishoujian));
	}

	/** Opens the city wheel and drags it up by one row, from 北京 to 上海. */
	private static void scrollCityWheel(WashActivity home) {
		// Tapping the header city label opens the city popup that holds the wheel.
		home.backText.performClick();
		assertTrue(home.cityPopup.isShowing());
		// Idling lets the popup lay out, so the wheel height read below is not zero.
		Flow.idle(100);
		WheelView wheel = (WheelView) home.cityPopup.getContentView().findViewById(R.id.day);
		long t = SystemClock.uptimeMillis();
		// One row is taken as a fifth of the wheel's height. With a 500 px wheel, step is 100 and
		// the drag goes from y=350 up to y=250, one row.
		int step = wheel.getHeight() / 5, y = wheel.getHeight() / 2 + step;
		// Down, move and up share the down time t and are spaced a second apart.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - step, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - step, 0));
		// The 500 ms idle lets the wheel settle on a row before pageIndex is read.
		Flow.idle(500);
		assertEquals(1, home.pageIndex);
	}

	@Test
	public void savedLocationIsUsedWithoutLocatingAndTheWheelPicksAnotherCity() {
		WashActivity home = savedHome();
		// With a saved district, no location client is created.
		assertNull(home.locationClient);
		// The saved 天河区 resolves to 广州, whose laundry store is 103.
		assertEquals("天河区", WashActivity.getLocationCity());
		assertEquals("103", BaseActivity.laundryStoreId);

		scrollCityWheel(home);
		// Cancel discards the scroll. Reopened and confirmed without scrolling, the wheel gives
		// its first row, 北京, with water store 201.
		home.cityPopup.getContentView().findViewById(R.id.cancel).performClick();
		home.backText.performClick();
		home.cityPopup.getContentView().findViewById(R.id.ok).performClick();
		assertEquals("北京", home.backText.getText().toString());
		assertTrue(Flow.until(() -> "201".equals(BaseActivity.waterStoreId)));

		scrollCityWheel(home);
		// Confirming after the scroll picks the second row, 上海 (city id 2), which has stores 102
		// and 202, and closes the popup.
		home.cityPopup.getContentView().findViewById(R.id.ok).performClick();
		assertFalse(home.cityPopup.isShowing());
		assertEquals("上海", home.backText.getText().toString());
		assertTrue(Flow.until(() -> "202".equals(BaseActivity.waterStoreId)));
		assertEquals("102", BaseActivity.laundryStoreId);
		assertEquals("2", home.getCity().getId());
	}

	@Test
	public void menuBannerHeaderAndButtonsOpenTheirScreens() {
		// A home screen opened without a saved location is still locating and has no banner data,
		// so a tap on the banner starts nothing.
		WashActivity locating = Flow.open(WashActivity.class, null); // no banner data yet
		locating.adText.performClick();
		assertNull(shadowOf(locating).getNextStartedActivity());
		WashActivity home = savedHome();
		// Expected targets of push1 to push4, in order: two web pages, the feedback screen and the
		// market listing for this package.
		String[] menu = { "https://laundry.example/index.php?m=Common&a=policy&store_id=103",
				"https://laundry.example/index.php?m=common&a=help", MyFeedback.class.getName(),
				"market://details?id=" + home.getPackageName() };
		int[] items = { R.id.push1, R.id.push2, R.id.push3, R.id.push4 };
		for (int i = 0; i < items.length; i++) {
			// The push menu closes after each item, so it is reopened every round.
			home.ok2Button.performClick();
			assertTrue(WashActivity.getPushMenuWindow(home).isShowing());
			WashActivity.getPushMenuWindow(home).getContentView().findViewById(items[i]).performClick();
			assertFalse(WashActivity.getPushMenuWindow(home).isShowing());
			assertEquals(menu[i], target(shadowOf(home).getNextStartedActivity()));
		}
		home.ok1Button.performClick();
		assertEquals("https://laundry.example/index.php?m=common&a=prices2",
				target(shadowOf(home).getNextStartedActivity()));
		home.adText.performClick();
		assertEquals("https://app.example/index.php?m=Common&a=article&id=1",
				target(shadowOf(home).getNextStartedActivity()));
		// After 6000 ms of idling the banner shows another item, and a tap on it starts nothing.
		Flow.idle(6000);
		home.adText.performClick();
		assertNull(shadowOf(home).getNextStartedActivity());

		// The header opens the member centre, the right button opens water and the centre button
		// opens orders.
		home.findViewById(R.id.header).performClick();
		assertEquals(MineActivity.class.getName(), target(shadowOf(home).getNextStartedActivity()));
		home.rightButton.performClick();
		assertEquals(WaterActivity.class.getName(), target(shadowOf(home).getNextStartedActivity()));
		home.centerButton.performClick();
		assertEquals(OrderActivity.class.getName(), target(shadowOf(home).getNextStartedActivity()));
	}

	@Test
	public void feedbackIsSentRefusedWhenEmptyAndShowsTheServersFailure() {
		// Without a login, the feedback is refused with a toast and the screen stays open.
		MyFeedback anonymous = Flow.open(MyFeedback.class, null);
		((EditText) anonymous.findViewById(R.id.feed_edit)).setText("希望增加夜间收件");
		anonymous.findViewById(R.id.feed_button).performClick();
		assertTrue(Flow.until(() -> "请先登录！".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(anonymous.isFinishing());

		Flow.login("13800000001");
		MyFeedback feedback = Flow.open(MyFeedback.class, null);
		((EditText) feedback.findViewById(R.id.feed_edit)).setText("  ");
		feedback.findViewById(R.id.feed_button).performClick();
		assertEquals("请输入反馈信息！", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feed_edit)).setText("希望增加夜间收件");
		((EditText) feedback.findViewById(R.id.contact_phone)).setText("13800000002");
		feedback.findViewById(R.id.feed_button).performClick();
		assertTrue(Flow.until(() -> "感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(feedback.isFinishing());
		// The contact number reaches the server together with the feedback.
		assertEquals("13800000002", StubServer.lastFeedbackContact());
	}

	/** Home with a location saved on an earlier run (no locating), its data loaded. */
	private static WashActivity savedHome() {
		// A bare Activity serves only as a Context, so the preference can be written before the
		// home screen exists.
		Activity earlier = Robolectric.buildActivity(Activity.class).setup().get();
		AppUtils.saveEncryptedPref("location", "天河区", earlier);
		WashActivity home = Flow.open(WashActivity.class, null);
		// Waits until 天河区 has resolved to 广州, so callers get a screen whose data has loaded.
		assertTrue(Flow.until(() -> "广州".equals(home.backText.getText().toString())));
		return home;
	}

	/** The url a browser screen is started with, or else the started screen's class. */
	private static String target(Intent intent) {
		// Checked in this order: a data URI such as the market link, then the "url" extra of a
		// browser screen, then the started component's class name.
		if (intent.getData() != null) {
			return intent.getDataString();
		}
		String url = intent.getStringExtra("url");
		return url != null ? url : intent.getComponent().getClassName();
	}

	private static JSONObject call(String query) throws Exception {
		// Queries the same host the app uses and parses the body as JSON. The \A delimiter makes
		// the Scanner return the whole stream as a single token; an empty body throws instead of
		// parsing.
		InputStream in = new URL("https://laundry.example/index.php?" + query).openStream();
		return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
	}
}
