/*
 * Drives the member-centre record screens against the stub server: each test first creates its
 * data with direct server queries (booking and finishing orders, inviting, adding remarks), then
 * opens the activity with Flow.open and polls its ListView until the expected first row appears.
 * The private helpers read row texts from the laid-out children, count data rows without header
 * and footer, read the load-more footer button and unwrap the share chooser. Paging is checked two
 * ways: scrolling to the end loads the next page, and pulling down starts over from the first.
 */
package com.galdetor.mine;

import static com.galdetor.main.OrderHomeTest.ask;
import static com.galdetor.main.OrderHomeTest.book;
import static com.galdetor.main.OrderHomeTest.dialogSays;
import static com.galdetor.main.OrderHomeTest.pullDown;
import static com.galdetor.main.OrderHomeTest.scrollToEnd;
import static com.galdetor.main.OrderHomeTest.toastOnceShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;
import support.Flow;

/** The records of the member centre: bills, invited friends, remarks, points and points exchange. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	@Before
	public void setUp() {
		// Runs before each test; every test then logs in with its own phone number, so the records
		// one test creates are not what another counts.
		Flow.server();
	}

	/** The texts of the view with this id in the rows the list shows. */
	private static List<String> texts(ListView list, int id) {
		// Runs pending main-looper work first so rows the adapter has just been given are laid out
		// as children; only laid-out rows are read, and index 0 is the first visible child, not
		// necessarily item 0.
		ShadowLooper.idleMainLooper();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View view = list.getChildAt(i).findViewById(id);
			// Children without this view, such as a header or the load-more footer, give null and
			// are skipped.
			if (view instanceof TextView) {
				texts.add(((TextView) view).getText().toString());
			}
		}
		return texts;
	}

	/** Waits until the list's first row shows this text in the view with this id. */
	private static boolean shows(final ListView list, final int id, final String text) {
		return Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				List<String> texts = texts(list, id);
				// An empty list keeps the poll going instead of failing, so the server's answer
				// may arrive after the activity opens.
				return !texts.isEmpty() && texts.get(0).equals(text);
			}
		});
	}

	private static int rowCount(ListView list) {
		// Counts data rows only: for example, getCount 13 with one header and one footer gives 11.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String moreText(ListView list) {
		// The footer's bt_load button is only found once it is laid out, so the list is scrolled
		// to the end and the looper idled first; the scroll may also ask for the next page.
		scrollToEnd(list);
		ShadowLooper.idleMainLooper();
		return ((Button) list.findViewById(R.id.bt_load)).getText().toString();
	}

	/** The text the chooser the activity started last would share. */
	private static String shared(Activity activity) {
		Intent chooser = Flow.started(activity);
		// The share button must start a chooser; the text to share is on the intent it wraps under
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	/** A bag order (39) delivered and confirmed by its user: a bill and points. */
	private static void finishedOrder(String token) throws Exception {
		// book(token, 1) places one order and returns its id; the stub status is moved to 4
		// directly, then finish_order is sent as the user would send it.
		String id = book(token, 1).get(0);
		StubServer.setOrderStatus(id, 4);
		ask("m=Order&a=finish_order&accessToken=" + token + "&order_id=" + id);
	}

	@Test
	public void billsShowSubItemsAndShareTheSaving() throws Exception {
		String token = Flow.login("13900000001");
		// Eleven bills are one more than the ten rows a page holds in the remarks test, so a
		// second page is needed.
		for (int i = 0; i < 11; i++) {
			finishedOrder(token);
		}
		final AssessActivity a = Flow.open(AssessActivity.class, null);
		// Waits for the newest bill's total of 39; the money value 7 is the saving that the share
		// text quotes.
		assertTrue(shows(a.listView, R.id.assess_total, "39"));
		assertEquals("7", texts(a.listView, R.id.assess_money).get(0));
		assertEquals("洗衣袋（装满为止）", texts(a.listView, R.id.assess_detail_name).get(0));
		assertEquals("1", texts(a.listView, R.id.assess_detail_num).get(0));

		a.listView.findViewById(R.id.share).performClick();
		assertTrue(shared(a).startsWith("#净享#小伙伴们，我刚下了净享App的订单，此次订单原价39元，共为我节省了7元！订单明细：[洗衣袋（装满为止）1件]"));
		scrollToEnd(a.listView);
		// Reaching the end loads the second page, which holds only the eleventh bill.
		assertTrue(Flow.until(() -> rowCount(a.listView) == 11));
		assertTrue("the next page keeps the place", a.listView.getFirstVisiblePosition() > 0);
		assertEquals("没有更多数据了", moreText(a.listView));
		final Button more = (Button) a.listView.findViewById(R.id.bt_load);
		// Pulling down refreshes from the first page, and the footer button goes back from 没有更多数据了
		// to 加载更多.
		pullDown(a.listView);
		assertTrue(Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				return "加载更多".equals(more.getText().toString());
			}
		}));
	}

	@Test
	public void friendsShowInvitationCodeInviteesAndShare() throws Exception {
		String token = Flow.login("13900000002");
		// The invitee joins with the inviter's code through the public invitation query, using the
		// stub's token for another number.
		String code = ask("m=User&accessToken=" + token).getJSONObject("user_info").getString("invitation_code");
		ask("m=Public&a=invitation&accessToken=" + StubServer.token("13900000003") + "&invitation_code=" + code);
		final FriendActivity a = Flow.open(FriendActivity.class, null);
		// The inviter sees the invitee's phone number as the first row, with +10 points for it.
		assertTrue(shows(a.listView, R.id.new_friend_name, "13900000003"));
		assertEquals("+10积分", texts(a.listView, R.id.new_friend_point).get(0));
		assertEquals(code, a.invitationCodeView.getText().toString());

		a.shareButton.performClick();
		assertTrue(shared(a).contains("我的邀请码是:" + code + "."));
	}

	@Test
	public void remarksLoadByPageAndRefreshStartsOver() throws Exception {
		String token = Flow.login("13900000004");
		String order = book(token, 1).get(0);
		// Eleven remarks on one order; the list shows the newest first, so page one holds note11
		// down to note2 and page two holds note1.
		for (int i = 1; i <= 11; i++) {
			ask("m=Order&a=add_remark&accessToken=" + token + "&order_id=" + order + "&content=note" + i);
		}
		final RemarkActivity a = Flow.open(RemarkActivity.class, null);
		assertTrue(shows(a.remarkList, R.id.new_remark_content, "note11"));
		assertEquals(10, rowCount(a.remarkList));
		assertEquals("13900000004", texts(a.remarkList, R.id.new_remark_name).get(0));

		scrollToEnd(a.remarkList);
		assertTrue(Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				return rowCount(a.remarkList) == 11;
			}
		}));
		// The second page is appended rather than replacing the list, so the view stays scrolled
		// down.
		assertTrue("the next page keeps the place", a.remarkList.getFirstVisiblePosition() > 0);
		assertEquals("没有更多数据了", moreText(a.remarkList));
		final Button more = (Button) a.remarkList.findViewById(R.id.bt_load);

		// A twelfth remark added behind the screen appears only after the pull-down refresh, which
		// starts again at page one: ten rows with note12 on top and the button reset.
		ask("m=Order&a=add_remark&accessToken=" + token + "&order_id=" + order + "&content=note12");
		pullDown(a.remarkList);
		assertTrue(shows(a.remarkList, R.id.new_remark_content, "note12"));
		assertEquals(10, rowCount(a.remarkList));
		assertEquals("加载更多", more.getText().toString());
	}

	@Test
	public void pointsAndExchangeShowTheirLists() throws Exception {
		finishedOrder(Flow.login("13900000005"));
		WashScore s = Flow.open(WashScore.class, null);
		ListView scores = (ListView) s.findViewById(R.id.score_list);
		// One finished order gives one points record of +39, the same 39 the bag order costs.
		assertTrue(shows(scores, R.id.score_item_content, "洗衣订单完成"));
		assertEquals("+39", texts(scores, R.id.score_item_point).get(0));
		// The total label is the xs_score_total string followed by the number, so the check builds
		// it from the resource.
		assertEquals(s.getString(R.string.xs_score_total) + "59", ((TextView) s.findViewById(R.id.score_total)).getText().toString());
		// The single record fits on page one, so the footer already says there is no more.
		assertEquals("没有更多数据了", moreText(scores));

		WashExchange e = Flow.open(WashExchange.class, null);
		ListView goods = (ListView) e.findViewById(R.id.exchange_list);
		assertTrue(shows(goods, R.id.exchange_item_name, "农夫山泉 18.9L桶装水"));
		// Row 1, the second goods row, needs 12 points; its label is likewise a resource string
		// followed by the number.
		assertEquals(e.getString(R.string.xs_exchange_need) + "12", texts(goods, R.id.exchange_item_point).get(1));
	}

	@Test
	public void emptyOrFailedAnswersShowTheServerMsg() throws Exception {
		// Not logged in yet, so the exchange page stops at a login prompt dialog.
		Flow.open(WashExchange.class, null);
		assertTrue(dialogSays("请先登录！"));

		Flow.login("13900000006");
		AssessActivity bills = Flow.open(AssessActivity.class, null);
		// An empty bill list shows the server's message as a toast and hides the list; remarks and
		// points show theirs in a dialog instead.
		assertEquals("您还没有账单", toastOnceShown("您还没有账单"));
		assertEquals(View.GONE, bills.listView.getVisibility());
		RemarkActivity remarks = Flow.open(RemarkActivity.class, null);
		assertTrue(dialogSays("您还没有留言"));
		assertEquals(View.GONE, remarks.remarkList.getVisibility());
		Flow.open(WashScore.class, null);
		assertTrue(dialogSays("您还没有积分记录"));
	}
}
