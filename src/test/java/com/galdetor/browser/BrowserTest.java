/*
 * Robolectric tests that drive the two in-app browser activities through their WebView shadows.
 * The tests call the shadow's WebViewClient and WebChromeClient by hand, because no page really
 * loads, and then check the loading dialog, the title, the toasts and whether the activity is
 * finishing. The second test also goes through WashActivity's imageText, whose click opens
 * ProtocalBrowser until the user accepts, and it counts acceptances in the flag count.
 */
package com.galdetor.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galdetor.main.WashActivity;
import com.galdetor.xiyi.R;
import com.galdetor.xiyibook.WashBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import support.Flow;
import unnamed.AppUtils;

/** The in-app web pages: MessageBrowser and the laundry policy ProtocalBrowser. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	/**
	 * The help page handed to MessageBrowser as its url extra; the test expects it to be the first
	 * URL loaded.
	 */
	private static final String HELP = "https://laundry.example/index.php?m=common&a=help";

	@Test
	public void messageBrowserLoadsTheUrlShowsTheTitleAndClosesOnPaymentSuccess() {
		MessageBrowser browser = Flow.open(MessageBrowser.class, new Intent().putExtra("url", HELP));
		WebView web = (WebView) browser.findViewById(R.id.message_wv);
		assertEquals(HELP, shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shown(browser, web, "常见问题");

		String article = "https://app.example/index.php?m=Common&a=article&id=1";
		// The client returns false while the last loaded URL becomes the article, so it loads the
		// link in the same WebView itself and reopens the loading dialog.
		assertFalse(client.shouldOverrideUrlLoading(web, article));
		assertEquals(article, shadowOf(web).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A load error closes the loading dialog and shows a toast, but the browser stays open.
		client.onReceivedError(web, -2, "offline", article);
		assertEquals("加载失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(browser.isFinishing());

		// Only a URL with this a= value ends the browser; the article link above did not.
		client.shouldOverrideUrlLoading(web, "https://laundry.example/index.php?m=Umspay&a=jijiepay_sucmiaoxing");
		assertTrue(browser.isFinishing());
	}

	@Test
	public void protocolAcceptCountsAndOpensBookingCancelCloses() {
		Flow.server();
		Flow.login("13800000001");
		WashActivity home = Flow.open(WashActivity.class, null);
		// Before acceptance, the imageText click opens the protocol page rather than the booking
		// screen.
		home.imageText.performClick();
		Intent protocol = shadowOf(home).getNextStartedActivity();
		assertEquals(ProtocalBrowser.class.getName(), protocol.getComponent().getClassName());

		ProtocalBrowser cancelled = Flow.open(ProtocalBrowser.class, protocol);
		cancelled.findViewById(R.id.cancel).performClick();
		assertTrue(cancelled.isFinishing());
		assertNull(shadowOf(cancelled).getNextStartedActivity());
		// Read with false, the flag count is still 0 after cancel; accepting below raises it to 1.
		assertEquals(0, AppUtils.getOrIncrementCount("flag", home, false));

		ProtocalBrowser browser = Flow.open(ProtocalBrowser.class, protocol);
		WebView web = (WebView) browser.findViewById(R.id.message_wv);
		assertEquals(protocol.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
		shown(browser, web, "洗衣须知");
		browser.findViewById(R.id.ok).performClick();
		assertEquals(1, AppUtils.getOrIncrementCount("flag", home, false));
		assertEquals(WashBaseActivity.class.getName(),
				shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
		assertTrue(browser.isFinishing());

		// With the count at 1, the same click now goes straight to WashBaseActivity.
		home.imageText.performClick();
		assertEquals(WashBaseActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	/** The page has come in with its title: the title shows and the loading dialog closes. */
	private static WebViewClient shown(Activity browser, WebView web, String title) {
		ShadowWebView shadow = shadowOf(web);
		// The loading dialog must already be up from the page's start before the title arrives.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadow.getWebChromeClient().onReceivedTitle(web, title);
		shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
		assertEquals(title, ((TextView) browser.findViewById(R.id.message_titleText)).getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return shadow.getWebViewClient();
	}
}
