/*
 * Shows the page whose address arrives in the launching intent's "url" extra in a full-screen web
 * view with JavaScript on, and copies each page title into the header text. The nested web view
 * client passes every link through handleUrl, shows the loading dialog for each new load and
 * dismisses it when a page finishes or fails. showPopup builds a bottom menu whose buttons get
 * listeners that hold this activity. Back closes that menu first when it is showing, and getUrl
 * exposes the start address to code that holds the activity.
 */
package com.galdetor.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.xiyi.R;

import unnamed.AppUtils;
import unnamed.DismissBrowserClickListener;
import unnamed.FinishBrowserClickListener;
import unnamed.OpenBrowserUrlClickListener;

public class MessageBrowser extends Activity {

	private WebView webView = null;
	private Button backButton = null;
	private TextView titleText = null;
	private RelativeLayout layout = null;

	private String url = "";
	AlertDialog alertDialog;
	private MessageBrowser instance = null;
	public PopupWindow popupWindow;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView, because the framework
		// rejects feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.messagebrowser);
		// initViews looks up views in the inflated layout, so it can only run after
		// setContentView.
		initViews();

		webView = (WebView) findViewById(R.id.message_wv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setUseWideViewPort(true);

		webView.requestFocus();
		// The address is read once and kept in url, so getUrl keeps returning this start address
		// after the view has navigated elsewhere.
		url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
		BrowserWebViewClient client = new BrowserWebViewClient();
		webView.setWebViewClient(client);
		TitleChromeClient titleClient = new TitleChromeClient();
		webView.setWebChromeClient(titleClient);
		// This dialog stays up until onPageFinished or onReceivedError in BrowserWebViewClient
		// dismisses it.
		AppUtils.showLoadingDialog(this, "正在加载...");

	}

	public void initViews() {

		titleText = (TextView) findViewById(R.id.message_titleText);
		backButton = (Button) findViewById(R.id.message_back);
		layout = (RelativeLayout) findViewById(R.id.message_layout);

		backButton.setOnClickListener(new FinishBrowserClickListener(this));

	}

	/**
	 * A new PopupWindow replaces the field on every call, so onKeyUp can only dismiss the most
	 * recently built menu.
	 */
	public void showPopup() {
		View popmenuView = LayoutInflater.from(this).inflate(
				R.layout.menu_more_two, null);
		Button SaveButton = (Button) popmenuView.findViewById(R.id.save);
		SaveButton.setVisibility(View.GONE);

		Button shareButton = (Button) popmenuView.findViewById(R.id.share);
		shareButton.setText("在浏览器中查看");
		shareButton.setOnClickListener(new OpenBrowserUrlClickListener(this));

		Button cancelButton = (Button) popmenuView
				.findViewById(R.id.popup_cancel);
		cancelButton.setOnClickListener(new DismissBrowserClickListener(this));

		popupWindow = new PopupWindow(popmenuView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);

		// layout only supplies the window to attach to, and offsets 0,0 with BOTTOM gravity pin
		// the full-width menu to the bottom edge.
		popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
		// The style is set after the menu is already showing, so it takes effect only through the
		// update() call that follows.
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.update();
	}

	class TitleChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// Each title the page reports replaces the header text, so the header follows the page
			// as it navigates.
			titleText.setText(title);
			super.onReceivedTitle(view, title);

		}
	}

	class BrowserWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			boolean ret = false;
			boolean urlFlag = handleUrl(url);
			if (!urlFlag) {
				view.loadUrl(url);
				AppUtils.showLoadingDialog(MessageBrowser.this, "正在加载...");
				ret = super.shouldOverrideUrlLoading(view, url);
			} else {
				ret = true;
			}
			return ret;

		}

		@Override
		public void onLoadResource(WebView view, String url) {

			super.onLoadResource(view, url);
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view,
				HttpAuthHandler handler, String host, String realm) {

			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			// This closes the dialog opened in onCreate or in shouldOverrideUrlLoading.
			AppUtils.dismissLoadingDialog();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);
			// A failed load is reported as a toast, and the dialog is dismissed so the screen is
			// not left behind a loading spinner.
			AppUtils.showToast(MessageBrowser.this, "加载失败！");
			AppUtils.dismissLoadingDialog();
		}
	}

	// Closes the page once the payment-success marker appears in the URL;
	// the load itself is never taken over.
	public boolean handleUrl(String url) {
		// indexOf gives -1 when the marker is absent, so any match position, even 0, finishes the
		// activity.
		int flag = url.indexOf("jijiepay_sucmiaoxing");
		if (flag >= 0) {
			finish();
		}
		return false;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back dismisses an open menu without calling super, so the activity stays open. With no
		// menu showing, super handles the key as usual.
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (popupWindow != null && popupWindow.isShowing())
				popupWindow.dismiss();
			else
				result = super.onKeyUp(keyCode, event);
			break;

		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * This static accessor reads the private start address of the given activity; a null argument
	 * throws a NullPointerException.
	 */
	public static String getUrl(MessageBrowser mb) {
		return mb.url;
	}
}
