/*
 * Robolectric tests that drive LoginActivity and MineActivity against the server the app talks to,
 * with Flow opening activities, logging users in and polling conditions until they hold.
 * Server-side state is prepared through StubServer helpers or through raw HTTP requests in call(),
 * so the screens then show data that another client created. The helpers return Callables for
 * Flow.until, and two of them read side channels: the push alias through AccountHelper, and the
 * server's printed SMS through System.out.
 */
package com.galdetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetor.browser.MessageBrowser;
import com.galdetor.mine.AddressActivity;
import com.galdetor.mine.AssessActivity;
import com.galdetor.mine.FriendActivity;
import com.galdetor.mine.InfoActivity;
import com.galdetor.mine.MoreActivity;
import com.galdetor.mine.RemarkActivity;
import com.galdetor.mine.WashExchange;
import com.galdetor.mine.WashScore;
import com.galdetor.push.XiYiApplication;
import com.galdetor.xiyi.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import support.Flow;
import unnamed.AccountHelper;
import unnamed.AppUtils;
import unnamed.ResultListener;

/** Login (job 5) and the member centre (job 6), as a new user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class LoginMineTest {
	private static final String PHONE = "13800138000";

	@Before
	public void setUp() {
		// Every test starts from Flow.server(); the tests that need a user log in themselves.
		Flow.server();
	}

	@Test
	public void newUserLogsInWithVerifyCode() {
		LoginActivity login = Flow.open(LoginActivity.class, null);
		login.nameInput.setText(PHONE);
		login.verifyButton.performClick();
		// The toast comes from VerifyCodeCallback once the reply arrives, so it is polled rather
		// than read at once.
		assertTrue(Flow.until(toast("验证码已发送，请注意查收")));
		// One idle second lets the resend countdown, started on done, tick, so the button text now
		// ends in 秒.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(login.verifyButton.getText().toString().endsWith("秒"));
		// Requesting a code also bound the phone as the push alias.
		assertEquals(PHONE, boundAlias());

		// StubServer.verifyCode gives the code the server issued for this phone, so the login
		// succeeds.
		login.pswInput.setText(StubServer.verifyCode(PHONE));
		login.confirmButton.performClick();
		assertTrue(Flow.until(finishing(login)));
		String token = AppUtils.loadDbValue("accessToken");
		// The saved token is 32 characters long and is the same one the application object holds.
		assertEquals(32, token.length());
		assertEquals(token, XiYiApplication.instance.getToken());
		assertTrue(XiYiApplication.instance.getLogin());

		login.protocolButton.performClick();
		Intent page = Flow.started(login);
		assertEquals(MessageBrowser.class.getName(), page.getComponent().getClassName());
		assertEquals("https://app.example/index.php?m=common&a=xiyiPloicy", page.getStringExtra("url"));
	}

	@Test
	public void loginRefusesEmptyPhoneAndWrongCodeAndOffersVoiceCode() throws Exception {
		LoginActivity login = Flow.open(LoginActivity.class, null);
		login.verifyButton.performClick();
		// Read at once without polling: the click itself refuses the empty phone.
		assertEquals("电话号码不能为空！", ShadowToast.getTextOfLatestToast());

		login.nameInput.setText(PHONE);
		login.verifyButton.performClick();
		assertTrue(Flow.until(toast("验证码已发送，请注意查收")));
		// The server rejects a code of 0, so no token is saved and the activity stays open.
		login.pswInput.setText("0");
		login.confirmButton.performClick();
		assertTrue(Flow.until(toast("验证码错误")));
		assertFalse(login.isFinishing());
		assertEquals("", AppUtils.loadDbValue("accessToken"));

		// Sixty-one idle seconds let the countdown from the first request run out, so the button
		// offers 重新验证.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertEquals("重新验证", login.verifyButton.getText().toString());
		// With a code already requested, the next click asks about a voice code instead of sending
		// one at once.
		login.verifyButton.performClick();
		AlertDialog voice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("试试语音获取验证码？", Shadows.shadowOf(voice).getMessage().toString());
		String sms = capture(voice.getButton(DialogInterface.BUTTON_POSITIVE));
		// The printed message names the phone and carries the (voice) mark, which shows the voice
		// path was used.
		assertTrue(sms, sms.contains(PHONE) && sms.contains("(voice)"));
	}

	@Test
	public void memberCentreShowsUserAndOpensEntries() {
		MineActivity mine = Flow.open(MineActivity.class, null);
		// When logged out, the page shows the login prompt and hides the scroll view that holds
		// the entries.
		assertEquals(View.VISIBLE, mine.findViewById(R.id.gotologin).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.scroll_view).getVisibility());
		mine.findViewById(R.id.clickToLogin).performClick();
		assertEquals(LoginActivity.class.getName(), Flow.started(mine).getComponent().getClassName());

		// After login, a fresh MineActivity is opened and the user data is awaited, because it
		// arrives from the server.
		Flow.login(PHONE);
		mine = Flow.open(MineActivity.class, null);
		final TextView name = (TextView) mine.findViewById(R.id.mine_name);
		// A new user without a nick name is shown by phone number.
		assertTrue(Flow.until(text(name, PHONE)));
		ImageView portrait = (ImageView) mine.findViewById(R.id.mine_portrait);
		// Without an uploaded portrait, the default touxiang drawable is shown.
		assertEquals(R.drawable.touxiang, Shadows.shadowOf(portrait.getDrawable()).getCreatedFromResId());

		// Each entry pairs a view id with the activity its click must start; they are checked one
		// after another on the same MineActivity.
		Object[][] entries = { { R.id.mine_tel, InfoActivity.class }, { R.id.mine_address, AddressActivity.class },
				{ R.id.mine_remark, RemarkActivity.class }, { R.id.mine_score, WashScore.class },
				{ R.id.mine_market, WashExchange.class }, { R.id.mine_detail, AssessActivity.class },
				{ R.id.mine_more, MoreActivity.class } };
		for (Object[] entry : entries) {
			mine.findViewById((Integer) entry[0]).performClick();
			Intent next = Flow.started(mine);
			assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void memberCentreShowsNickAndLoadedPortrait() throws Exception {
		String token = Flow.login(PHONE);
		// The nick name form and the portrait upload are sent as another client would send them,
		// before MineActivity is opened to read them back.
		call("m=User&a=edit&accessToken=" + token, "nick_name=%E5%B0%8F%E4%BA%91", null);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 7 by 5 image: the width of 7 checked below tells the loaded bitmap apart from the
		// default drawable.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		call("m=User&a=editPortrait&accessToken=" + token, null, png.toByteArray());
		MineActivity mine = Flow.open(MineActivity.class, null);
		final ImageView portrait = (ImageView) mine.findViewById(R.id.mine_portrait);
		assertTrue(Flow.until(text((TextView) mine.findViewById(R.id.mine_name), "小云")));
		assertTrue(Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				return portrait.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth() == 7;
			}
		}));
	}

	@Test
	public void invitationDialogSubmitsRefusesAndSkips() throws Exception {
		// Another user's invitation code, read from that user's info, is the one the submit must
		// accept.
		String inviter = new JSONObject(call("m=User&accessToken=" + StubServer.token("13900139000"), null, null))
				.getJSONObject("user_info").getString("invitation_code");
		Flow.login(PHONE);
		MineActivity mine = Flow.open(MineActivity.class, null);
		mine.findViewById(R.id.mine_friend).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.password_input);
		// An empty code is refused by the click itself, so the toast is read without waiting.
		dialog.findViewById(R.id.password_submit).performClick();
		assertEquals("邀请码不能为空！", ShadowToast.getTextOfLatestToast());
		input.setText("YD0");
		dialog.findViewById(R.id.password_submit).performClick();
		assertTrue(Flow.until(toast("邀请码不存在")));
		// An unknown code keeps the dialog open for another try.
		assertTrue(dialog.isShowing());
		input.setText(inviter);
		dialog.findViewById(R.id.password_submit).performClick();
		assertTrue(Flow.until(toast("邀请码提交成功")));
		assertFalse(dialog.isShowing());
		// Success leaves the code_number count at 1, and after that the same entry opens
		// FriendActivity instead of the dialog.
		assertEquals(1, AppUtils.getOrIncrementCount("code_number", mine, false));
		mine.findViewById(R.id.mine_friend).performClick();
		assertEquals(FriendActivity.class.getName(), Flow.started(mine).getComponent().getClassName());

		// Clearing the code_number preferences brings the dialog back; skipping it also leaves the
		// count at 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("code_number", 0).edit().clear().commit();
		mine.findViewById(R.id.mine_friend).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.password_skip).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, AppUtils.getOrIncrementCount("code_number", mine, false));
	}

	// ---- helpers

	private static Callable<Boolean> toast(final String msg) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return msg.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	private static Callable<Boolean> text(final TextView view, final String value) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return value.equals(view.getText().toString());
			}
		};
	}

	private static Callable<Boolean> finishing(final LoginActivity activity) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		};
	}

	/** The alias the push stand-in holds: a binding of nothing answers with the current one. */
	private static String boundAlias() {
		// A one-element array lets the anonymous listener hand its result out; the value stays
		// null if the listener has not run by the time Flow.idle(50) returns.
		final String[] alias = new String[1];
		AccountHelper.bindAccountSet(RuntimeEnvironment.getApplication(), null, null, new ResultListener() {
			public void gotResult(int code, String result, Set<String> tags) {
				alias[0] = result;
			}
		});
		Flow.idle(50);
		return alias[0];
	}

	/** What the stand-in server prints (the SMS it "sends") while the view is clicked. */
	private static String capture(View view) {
		// System.out is swapped for a buffer during the click and put back in finally, even if the
		// click or the wait throws.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			view.performClick();
			// Waiting for the sent toast makes sure the server has printed the message before the
			// output is read back.
			Flow.until(toast("验证码已发送，请注意查收"));
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	/** A request to the stand-in server as another client makes it: a form, an upload, or a GET. */
	private static String call(String query, String form, byte[] portrait) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("https://app.example/index.php?" + query).openConnection();
		// A form or an upload makes this a POST with a body; with neither, it stays a plain GET.
		if (form != null || portrait != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", form != null ? "application/x-www-form-urlencoded; charset=UTF-8"
					: "multipart/form-data; boundary=B");
			OutputStream body = c.getOutputStream();
			if (form != null) {
				body.write(form.getBytes("UTF-8"));
			} else {
				// The upload is a single multipart part named portrait, framed by the B boundary
				// given in the header.
				body.write("--B\r\nContent-Disposition: form-data; name=\"portrait\"; filename=\"p.jpg\"\r\n\r\n".getBytes());
				body.write(portrait);
				body.write("\r\n--B--\r\n".getBytes());
			}
			body.close();
		}
		// For a GET, reading the reply is what sends the request; the body is decoded as UTF-8.
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}
}
