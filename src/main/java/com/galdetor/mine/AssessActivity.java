/*
 * Shows a paged list of the user's orders, each with its goods, fetched one page at a time.
 * initPage requests the first page and adds a footer holding a load-more button and a progress
 * bar. It also installs scroll, item-click and pull-to-refresh listeners, which drive the activity
 * through the static accessors. Each response reaches parseOrders through AssessLoadCallback; it
 * resets the footer, starts a fresh list when a refresh was flagged, appends the page's orders and
 * records the page counters the server returns. loadNextPage uses those counters to decide whether
 * to fetch more.
 */
package com.galdetor.mine;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import com.galdetor.adapters.AssessAdapter;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.myviews.MyListView;
import com.galdetor.xiyi.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AssessItemClickListener;
import unnamed.AssessLoadCallback;
import unnamed.AssessRefreshListener;
import unnamed.AssessScrollListener;
import unnamed.ErrorLogger;
import unnamed.HttpGetter;
import unnamed.ItemEntry;
import unnamed.ItemGroup;

public class AssessActivity extends BaseActivity implements View.OnClickListener {
	public AssessActivity instance = null;
	public Button backButton = null;
	public MyListView listView = null;
	private ArrayList<ItemGroup> orders = null;
	private AssessAdapter adapter = null;
	private ItemEntry subOrder = null;
	// 判斷是否已到最新的page
	private int currentPage = 1;
	/**
	 * Set from total_page in each successful response; it stays 0 until the first one arrives, so
	 * loadNextPage requests nothing before that.
	 */
	private int totalPages = 0;
	private View footerView;
	/**
	 * The listener classes set loading and refreshing through the static setters; parseOrders
	 * clears both once a response arrives.
	 */
	private boolean loading = false;
	private boolean refreshing = false;
	public static ProgressBar getProgressBar(AssessActivity  assessActivity){
		return assessActivity.progressBar;
		}
	public static Button getLoadMoreButton(AssessActivity  assessActivity){
		return assessActivity.loadMoreButton;
	}
	public static void setLoading(AssessActivity  assessActivity,boolean loading){
		assessActivity.loading=loading;
	}
	public static boolean isLoading(AssessActivity  assessActivity){
		return assessActivity.loading;
	}
	public static void setRefreshing(AssessActivity  assessActivity,boolean refreshing){
		assessActivity.refreshing=refreshing;
	}
	private ProgressBar progressBar;
	private Button loadMoreButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.assess_mine);
		instance = this;
		initPage();
	}

	public void initPage() {
		findViews();
		loadPage(currentPage);
		// parseOrders and loadNextPage later toggle between this footer's button and its progress
		// bar.
		footerView = getLayoutInflater().inflate(R.layout.moredata, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.bt_load);
		progressBar = (ProgressBar) footerView.findViewById(R.id.pg);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new AssessScrollListener(AssessActivity.this));
		listView.setOnItemClickListener(new AssessItemClickListener(AssessActivity.this));
	}

	public void findViews() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.list);
		orders = new ArrayList<ItemGroup>();
		adapter = new AssessAdapter(instance, orders);
		listView.setOnRefreshListener(new AssessRefreshListener(AssessActivity.this));
	}

	public void loadPage(int page) {
		// The page number is sent as p, and the server returns the page it served as now_page.
		String url = "https://app.example/index.php?m=Bill&a=index&accessToken=" + getToken() + "&p=" + page;
		AppUtils.showLoadingDialog(instance, "正在加载...");
		new HttpGetter(instance, url, new AssessLoadCallback(AssessActivity.this));
	}

	public void parseOrders(String result) {
		// A pull-to-refresh replaces both the list and the adapter, so the page parsed next
		// becomes the only content; the refresh header is closed here, before parsing.
		if (refreshing) {
			orders = new ArrayList<ItemGroup>();
			adapter = new AssessAdapter(instance, orders);
			listView.onRefreshComplete();
			refreshing = false;
		}
		// The footer is reset before parsing, so the reset happens even when the response fails to
		// parse.
		loading = false;
		progressBar.setVisibility(View.GONE);
		loadMoreButton.setVisibility(View.VISIBLE);
		loadMoreButton.setText("加载更多");

		try {
			JSONObject root = new JSONObject(result);
			boolean done = root.getBoolean("done");
			if (done) {
				// The counters come from the server, not from the requested page, so loadNextPage
				// continues from what was actually returned.
				currentPage = root.getInt("now_page");
				totalPages = root.getInt("total_page");
				JSONArray lists = root.getJSONArray("orders");
				for (int i = 0; i < lists.length(); i++) {
					JSONObject ordersObject = lists.getJSONObject(i);
					String money = ordersObject.getString("money");
					String total = ordersObject.getString("total");
					String addTime = ordersObject.getString("add_time");
					ItemGroup orderEntry = new ItemGroup(money, total, addTime);
					JSONArray itemArray = ordersObject.getJSONArray("sub_order");
					for (int j = 0; j < itemArray.length(); j++) {
						JSONObject itemObject = itemArray.getJSONObject(j);
						String itemId = itemObject.getString("goods_id");
						String itemName = itemObject.getString("goods_name");
						String itemNum = itemObject.getString("goods_num");
						subOrder = new ItemEntry(itemId, itemName, itemNum);
						orderEntry.addItem(subOrder);
					}
					orders.add(orderEntry);
				}
				if (orders.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					// Setting the adapter again jumps the list to the top; restoring the first
					// visible position keeps the reader in place when a page is appended.
					int first = listView.getFirstVisiblePosition();
					listView.setAdapter(adapter);
					listView.setSelection(first);
				}

			} else {
				String msg = root.getString("msg").toString();
				AppUtils.showToast(instance, msg);
				listView.setVisibility(View.GONE);
			}

		} catch (JSONException e) {
			// Non-JSON text or a missing key ends here with a toast; orders parsed before the
			// failing element stay in the list, but the adapter is not attached again.
			AppUtils.showToast(instance, "正在维护，请稍后再试！");
			ErrorLogger.log(getApplicationContext(), "error", e);
		}
	}

	public void loadNextPage() {
		// E.g. on page 2 of 3 this requests page 3; on page 3 of 3 no request is sent and the
		// footer button says there is no more data.
		if (currentPage < totalPages) {
			currentPage++;
			loadPage(currentPage);
		} else {
			loadMoreButton.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			loadMoreButton.setText("没有更多数据了");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

}
