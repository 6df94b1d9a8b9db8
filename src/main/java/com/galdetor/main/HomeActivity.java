/*
 * Hosts the main screen. WashActivity, OrderActivity and MineActivity are started inside a
 * LocalActivityManager, and their decor views become the three pages of a MyViewPage. Three bottom
 * tab layouts switch between the pages: onClick moves the pager, recolours every tab, and asks the
 * newly shown page to refresh through its static instance. onResume does the same refresh for
 * whichever page is current. dispatchKeyEvent consumes back, menu and home, and keyPressCount
 * decides when back shows the exit dialog.
 */
package com.galdetor.main;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.adapters.HomePageAdapter;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.myviews.MyViewPage;
import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.HomeDialogCallback;
import unnamed.ShareWeiboDialog;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
	private TextView homeTab = null;
	private TextView orderTab = null;
	private TextView mineTab = null;
	private TextView unusedTextView = null;
	private ImageView homeImage = null;
	private ImageView orderImage = null;
	private ImageView mineImage = null;
	private ImageView unusedImage = null;
	private RelativeLayout homeLayout = null;
	private RelativeLayout orderLayout = null;
	private RelativeLayout mineLayout = null;
	private RelativeLayout unusedLayout = null;
	private List<View> pages = null;
	private PopupWindow popupWindow;

	/**
	 * Counts the back and home events seen by dispatchKeyEvent. Nothing in this class resets it,
	 * so its value decides whether a back event can still reach the exit dialog.
	 */
	public int keyPressCount = 0;
	public int menuPresscount = 0;
	public static HomeActivity instance = null;

	private int unusedCounter = 0;
	private RelativeLayout mainLayout = null;

	public MyViewPage viewPager = null;
	private LocalActivityManager activityManager = null;

	String lastToken = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_main);
		// Passing true keeps at most one child activity resumed at a time. dispatchCreate hands
		// the saved state to the manager before initPages starts any children through it.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);
		// This must follow the manager's creation, because initPages starts the child pages
		// through activityManager.
		initState();
	}

	public void initState() {
		// instance is set before initPages, which uses it as the context of each child intent.
		instance = this;
		initViews();
		initPages();

		// This repeats the token check from BaseActivity.onCreate, now after the child pages have
		// been started.
		String token = AppUtils.loadDbValue("accessToken");
		if (TextUtils.isEmpty(token)) {
			setLogin(false);

		} else {
			setToken(token);
			setLogin(true);
		}
		// Only whether a token exists is logged, never the token itself.
		Log.e("token", TextUtils.isEmpty(token) ? "absent" : "present");
	}

	public void initViews() {
		homeTab = (TextView) findViewById(R.id.main_tab_home);
		orderTab = (TextView) findViewById(R.id.main_tab_order);
		mineTab = (TextView) findViewById(R.id.main_tab_mine);
		homeImage = (ImageView) findViewById(R.id.main_tab_home_image);
		orderImage = (ImageView) findViewById(R.id.main_tab_order_image);
		mineImage = (ImageView) findViewById(R.id.main_tab_mine_image);
		homeLayout = (RelativeLayout) findViewById(R.id.main_layout_home);
		orderLayout = (RelativeLayout) findViewById(R.id.main_layout_order);
		mineLayout = (RelativeLayout) findViewById(R.id.main_layout_mine);
		viewPager = (MyViewPage) findViewById(R.id.viewpager);
		pages = new ArrayList<View>();
		mainLayout = (RelativeLayout) findViewById(R.id.main);

		homeLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		mineLayout.setOnClickListener(this);
	}

	public void initPages() {
		Class<?>[] pageClasses = { WashActivity.class, OrderActivity.class,
				MineActivity.class };
		Intent homeIntent;

		for (int i = 0; i < pageClasses.length; i++) {
			// The child ids are the indexes "0", "1" and "2", and the pages are added in that
			// order. onClick and onResume rely on position 1 being OrderActivity and position 2
			// being MineActivity.
			homeIntent = new Intent(instance, pageClasses[i]);

			pages.add(createPageView(i + "", homeIntent));
		}

		viewPager.setAdapter(new HomePageAdapter(pages));
	}

	private View createPageView(String id, Intent intent) {
		// startActivity returns the child's Window, and its decor view is the child's whole UI,
		// which is handed to the pager as a plain View.
		return activityManager.startActivity(id, intent).getDecorView();
	}

	// Consumes back, menu and home (back asks before leaving the app); other keys go to the pages.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int command = event.getKeyCode();
		switch (command) {
		case KeyEvent.KEYCODE_BACK: {
			// Both the down and the up event of a key reach this method. On the first back press,
			// the down event raises keyPressCount from 0 to 1 and the up event finds 1, so it
			// dismisses a showing popup or opens the exit dialog. After that the count is 2 or
			// more, so later back events are only counted.
			if (event.getRepeatCount() == 0 && keyPressCount == 1) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					return true;
				} else {
					ShareWeiboDialog exitDialog = new ShareWeiboDialog(
							HomeActivity.instance, R.style.menudialog, "提示",
							"确定退出喵洗衣？", "取消", "确定");
					exitDialog.setListener(new HomeDialogCallback(this));
					exitDialog.show();
				}
			}
			keyPressCount += 1;
			break;
		}
		case KeyEvent.KEYCODE_MENU: {
			if (event.getRepeatCount() == 0) {

			}
			menuPresscount += 1;
			break;
		}

		case KeyEvent.KEYCODE_HOME: {
			if (event.getRepeatCount() == 0 && keyPressCount == 1
					&& popupWindow != null && popupWindow.isShowing())
				popupWindow.dismiss();
			else
				keyPressCount += 1;

			break;

		}
		default:
			return super.dispatchKeyEvent(event);
		}

		// Returning true marks back, menu and home as consumed, so they never reach the child
		// pages or the default key handling.
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Position 2 is MineActivity and position 1 is OrderActivity, following the order used in
		// initPages, so returning to this screen refreshes whichever of those pages is visible.
		if (viewPager.getCurrentItem() == 2) {
			MineActivity.instance.refreshLoginVisibility();
		}
		if (viewPager.getCurrentItem() == 1) {
			OrderActivity.instance.updateTipVisibility();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_layout_home: {
			viewPager.setCurrentItem(0);
			setHomeTabSelected(true);
			setOrderTabSelected(false);
			setMineTabSelected(false);
			break;
		}
		case R.id.main_layout_order: {
			setHomeTabSelected(false);
			setOrderTabSelected(true);
			setMineTabSelected(false);
			viewPager.setCurrentItem(1);
			// The order page is refreshed right after the pager moves to it, so its content
			// updates as it becomes visible.
			OrderActivity.instance.refreshView();
			break;
		}
		case R.id.main_layout_mine: {
			setHomeTabSelected(false);
			setOrderTabSelected(false);
			setMineTabSelected(true);
			viewPager.setCurrentItem(2);
			// The mine page updates its login state on every tab click, so a login or logout made
			// elsewhere shows up without recreating the page.
			MineActivity.instance.updateLoginState();
			break;
		}

		}
	}

	/**
	 * A selected tab gets black text and the "s" drawable, an unselected one white text and the
	 * plain drawable. onClick sets all three tabs on each click so that exactly one looks
	 * selected.
	 */
	public void setHomeTabSelected(boolean flag) {
		if (flag) {
			homeTab.setTextColor(homeTab.getResources()
					.getColor(R.color.black));
			homeImage.setBackgroundResource(R.drawable.tab1s);
		} else {
			homeTab.setTextColor(homeTab.getResources()
					.getColor(R.color.white));
			homeImage.setBackgroundResource(R.drawable.tab1);
		}
	}

	public void setOrderTabSelected(boolean flag) {
		if (flag) {
			orderTab.setTextColor(orderTab.getResources().getColor(
					R.color.black));
			orderImage.setBackgroundResource(R.drawable.tab3s);
		} else {
			orderTab.setTextColor(orderTab.getResources().getColor(
					R.color.white));
			orderImage.setBackgroundResource(R.drawable.tab3);
		}
	}

	public void setMineTabSelected(boolean flag) {
		if (flag) {
			mineTab.setTextColor(mineTab.getResources()
					.getColor(R.color.black));
			mineImage.setBackgroundResource(R.drawable.tab2s);
		} else {
			mineTab.setTextColor(mineTab.getResources()
					.getColor(R.color.white));
			mineImage.setBackgroundResource(R.drawable.tab2);
		}

	}

}
