/*
 * Lists the user's orders page by page, with pull-to-refresh and a load-more footer. refreshView
 * rebinds the views and, when the user is logged in, requests page 1. OrderPageCallback passes
 * each reply to parseOrders, which appends rows to orders and either attaches or refreshes the
 * adapter. The loading and refreshing flags, the page counters and the footer controls are shared
 * with the scroll, refresh and action listeners through the static accessors. finishOrder and
 * cancelOrder send single-order actions, whose replies go to their own callbacks.
 */
package com.galdetor.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdetor.adapters.OrderAdapter;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.myviews.MyListView;
import com.galdetor.xiyi.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OrderInfo;
import unnamed.ToastDialog;
import unnamed.OrderScrollListener;
import unnamed.OrderItemClickListener;
import unnamed.OrderActionListener;
import unnamed.OrderRefreshListener;
import unnamed.OrderFinishCallback;
import unnamed.OrderCancelCallback;
import unnamed.OrderPageCallback;
import unnamed.OrderItemActionListener;
import unnamed.HttpGetter;
import unnamed.AppUtils;

public class OrderActivity extends BaseActivity implements OnClickListener{
	public static OrderActivity instance = null;
	private LinearLayout loginPrompt = null;
	private Button loginButton;
	private Button backButton = null;
	public MyListView orderList = null;
	/**
	 * Rebuilt empty by bindViews, and by parseOrders during a refresh; the adapter holds this same
	 * list, so appended rows appear after notifyDataSetChanged.
	 */
	private ArrayList<OrderInfo> orders = null;
	private OrderAdapter orderAdapter = null;
	/**
	 * The loading dialog in loadOrders appears only while this is 0.
	 */
	private int loadCount = 0;
	private ProgressBar loadProgress;
	private View footerView;
	private Button loadMoreButton;
	public LinearLayout tipLayout = null;
	private TextView tipText = null;
	/**
	 * Cleared by parseOrders on every reply; set from outside through setLoading.
	 */
	private boolean loading = false;
	/**
	 * Set through setRefreshing; while it is true, the next parseOrders starts a fresh list and
	 * adapter.
	 */
	private boolean refreshing = false;
	/**
	 * Starts at 1, is advanced by loadNextPage and is overwritten by now_page from each reply;
	 * totalPages comes from total_page.
	 */
	private int currentPage = 1;
	private int totalPages = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_main);
		instance = this;
		// refreshView runs here and again from onRestart, so each return to the screen reloads
		// page 1 with new list state.
		refreshView();
	}
	
	public void refreshView(){
		bindViews();
		tipText.setFocusable(true);
		if(getLogin()&&!TextUtils.isEmpty(getToken())){
			tipLayout.setVisibility(View.VISIBLE);
			loginPrompt.setVisibility(View.GONE);
			loadOrders(1);
			// The old footer is removed before a new one is inflated, so repeated refreshView
			// calls leave a single footer on the list.
			orderList.removeFooterView(footerView);
			footerView = getLayoutInflater().inflate(R.layout.moredata, null);
			loadMoreButton = (Button) footerView.findViewById(R.id.bt_load);
			loadProgress = (ProgressBar) footerView.findViewById(R.id.pg);
			orderList.addFooterView(footerView);
			// Scroll and item-click listeners are attached only in the logged-in branch.
			orderList.setOnScrollListener(new OrderScrollListener(this));
			orderList.setOnItemClickListener(new OrderItemClickListener(this));
		}else{
			loginPrompt.setVisibility(View.VISIBLE);
			tipLayout.setVisibility(View.GONE);
		}
	}

	public void bindViews() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		tipText = (TextView) findViewById(R.id.ellipsize_text);
		tipLayout = (LinearLayout) findViewById(R.id.ellipsize);
		loginPrompt = (LinearLayout) findViewById(R.id.gotologin);
		loginButton = (Button) findViewById(R.id.clickToLogin);
		loginButton.setOnClickListener(this);
		// A new empty list and adapter are made on each call, dropping rows from earlier loads;
		// the adapter is not attached to the list until page 1 arrives in parseOrders.
		orders = new ArrayList<OrderInfo>();
		orderAdapter = new OrderAdapter(OrderActivity.instance, orders);
		orderAdapter.setOnOrderActionListener(new OrderActionListener(this));
		orderList = (MyListView) findViewById(R.id.list);
		orderList.setOnRefreshListener(new OrderRefreshListener(this));
	}

	/**
	 * Raw ArrayList types: callers get and set the list without element type checks.
	 */
	public static ArrayList getOrders(OrderActivity instance) {
		return instance.orders;
	}
	
	public static void setOrders(OrderActivity instance,ArrayList orders){
		instance.orders = orders;
	}
	
	public static void setOrderAdapter(OrderActivity instance,OrderAdapter orderAdapter){
		instance.orderAdapter = orderAdapter;
	}
	
	public static OrderAdapter getOrderAdapter(OrderActivity instance){
		return instance.orderAdapter;
	}
	
	public static int getLoadCount(OrderActivity instance){
		return instance.loadCount;
	}
	
	public static ProgressBar getLoadProgress(OrderActivity instance){
		return instance.loadProgress;
	}
	
	public static Button getLoadMoreButton(OrderActivity instance){
		return instance.loadMoreButton;
	}
	
	public static void setLoading(OrderActivity instance,boolean result){
		instance.loading = result;
	}
	
	public static boolean isLoading(OrderActivity instance){
		return instance.loading;
	}
	
	public static void setRefreshing(OrderActivity instance,boolean result){
		instance.refreshing = result;
	}
	
	public static int getCurrentPage(OrderActivity instance){
		return instance.currentPage;
	}
	
	public void finishOrder(String order_id){
		// The token and order id are placed in the query string; no loading dialog is shown for
		// these actions.
		String url = "https://app.example/index.php?m=Order&a=finish_order&accessToken="+getToken()+"&order_id="+order_id;
		new HttpGetter(instance, url, new OrderFinishCallback(this));
	}
	
	public void cancelOrder(String order_id){
		String url = "https://app.example/index.php?m=Order&a=cancel_order&accessToken="+getToken()+"&order_id="+order_id;
		new HttpGetter(instance, url, new OrderCancelCallback(this));
	}

	public void loadOrders(int page) {
		// Example: city id 5 and page 3 build a query ending in city_id=5, the token, and p=3.
		String url = "https://app.example"
				+ "/index.php?m=Order&city_id="+getCity().getId()+"&accessToken="
				+ getToken()+"&p="+page;
		if(loadCount == 0){
			AppUtils.showLoadingDialog(instance, "正在加载...");
		}
		new HttpGetter(instance, url, new OrderPageCallback(this));
	}
	
	public void parseOrders(String result) {
		// A pull-to-refresh starts over with a fresh list and adapter
		if(refreshing){
			orders = new ArrayList<OrderInfo>();
			orderAdapter = new OrderAdapter(OrderActivity.instance, orders);
			orderAdapter.setOnOrderActionListener(new OrderItemActionListener(this));
			orderList.onRefreshComplete();
			refreshing = false;
		}
		// The footer is reset to its load-more state before parsing, so it comes back even when
		// the reply reports failure.
		loading = false;
		loadProgress.setVisibility(View.GONE);
		loadMoreButton.setVisibility(View.VISIBLE);
		loadMoreButton.setText("加载更多");
		try {
			String orderId = "",
					userId = "",
					amount = "",
					status = "",
					addTime = "",//订单生成时间
					isPraise,
					isPay,
					payWay,
					isFirst,
					detail;
			int isOrder,
				isOrderAfter;

			JSONObject response = new JSONObject(result);
			if (response.getBoolean("done")) {
				JSONObject tip = response.getJSONObject("tip");
				String tipString = tip.getString("content");
				Boolean isTip = tip.getBoolean("is_tip");
				if(isTip){
					tipLayout.setVisibility(View.VISIBLE);
					tipText.setText(tipString);
				}else{
					tipLayout.setVisibility(View.GONE);
				}
				// now_page and total_page arrive as strings and are parsed to ints.
				currentPage = Integer.parseInt(response.getString("now_page"));
				totalPages = Integer.parseInt(response.getString("total_page"));
				JSONArray array = response.getJSONArray("orders");
				// Each element must carry all twelve fields; a missing one throws JSONException,
				// which stops the loop and keeps the rows already added.
				for (int i = 0; i < array.length(); i++) {
					JSONObject info = array.getJSONObject(i);
					orderId = info.getString("id");
					userId = info.getString("user_id");
					amount = info.getString("amount");
					status = info.getString("status");
					addTime = info.getString("add_time");
					isPraise = info.getString("is_praise");
					isPay = info.getString("is_pay");
					payWay = info.getString("pay_way");
					isFirst = info.getString("is_first");
					isOrder = info.getInt("is_order");
					isOrderAfter = info.getInt("is_order_after");
					detail = info.getString("detail");
					OrderInfo order = new OrderInfo(orderId, userId, amount, 
							status, addTime, isPraise, isPay, payWay, isFirst, 
							isOrder, isOrderAfter, detail);
					orders.add(order);
				}
				// An empty page leaves the list's visibility unchanged.
				if (orders.size() > 0) {
					orderList.setVisibility(View.VISIBLE);
				}
				// Page 1 (a load or refresh with a new adapter) attaches it; a further page only adds its rows
				if (currentPage == 1) {
					orderList.setAdapter(orderAdapter);
				} else {
					orderAdapter.notifyDataSetChanged();
				}
			}else{
				// When done is false, the list and tip are hidden and msg is shown in a
				// ToastDialog.
				orderList.setVisibility(View.GONE);
				(new ToastDialog(OrderActivity.instance, 
						R.style.menudialog, response.getString("msg"))).show();
				tipLayout.setVisibility(View.GONE);
			}
			
		} catch (JSONException e) {
			// Any JSON error prints the trace and shows a general maintenance toast.
			e.printStackTrace();
			AppUtils.showToast(instance, "正在维护，请稍后再试！");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * Example: at page 2 of 3, currentPage becomes 3 and page 3 is requested; at page 3 of 3 no
	 * request is made and the footer shows the no-more-data text.
	 */
	public void loadNextPage(){
		if(currentPage<totalPages){
			currentPage ++;
			loadOrders(currentPage);
		}else{
			loadMoreButton.setVisibility(View.VISIBLE);
			loadProgress.setVisibility(View.GONE);
			loadMoreButton.setText("没有更多数据了");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clickToLogin:
			AppUtils.startActivityWithExtras(instance, null, LoginActivity.class);
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Toggles only the login prompt, using the same login-and-token test as refreshView; the tip
	 * bar is left alone.
	 */
	public void updateTipVisibility(){
		if(getLogin()&&!TextUtils.isEmpty(getToken())){
			loginPrompt.setVisibility(View.GONE);
		}else{
			loginPrompt.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilds the views and list state and reloads page 1 when the activity restarts after
		// being stopped.
		refreshView();
	}
}
