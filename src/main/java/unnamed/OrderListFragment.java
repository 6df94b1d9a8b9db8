/*
 * Shows the logged-in user's water orders as a paged list. Creating the view finds the widgets
 * and, when a login and token are present, requests page 1. Each response goes to parseOrderList,
 * which appends rows to orders and re-attaches the adapter. Scrolling to the bottom calls
 * loadNextPage through OrderListScrollListener, guarded by loadingMore. Pull-to-refresh sets
 * refreshing, so the next parse starts from an empty list. nowPage and totalPage come from each
 * response and bound the paging.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.myviews.MyListView;
import com.galdetor.xiyi.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 */
public class OrderListFragment extends Fragment implements View.OnClickListener{

	private View rootView;
	private LinearLayout loginPrompt = null;
	private Button loginButton, backButton = null;
	public MyListView orderList = null;
	/**
	 * Shared by reference with adapter; the two are always replaced together, on refresh or after
	 * a cancel, so the adapter reads this same list.
	 */
	ArrayList<WaterOrder> orders = null;
	WaterOrderAdapter adapter = null;
	private RelativeLayout topLayout;
	private TextView titleText;
	/**
	 * The loading dialog is shown only while this is 0.
	 */
	int loadCount = 0;
	/**
	 * Set by the scroll listener before a next-page request and cleared in parseOrderList.
	 */
	boolean loadingMore = false;
	boolean refreshing = false;
	/**
	 * Last page number reported by the server; the loadOrderPage parameter of the same name does
	 * not change it.
	 */
	int nowPage = 1;
	private int totalPage = 0;
	private View footerView;
	ProgressBar loadingBar;
	Button loadMoreButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.order_main, container, false);
		loadIfLoggedIn();
		footerView = inflater.inflate(R.layout.moredata, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.bt_load);
		loadingBar = (ProgressBar) footerView.findViewById(R.id.pg);
		// The footer must be added after loadIfLoggedIn, because findViews assigns orderList
		// there.
		orderList.addFooterView(footerView);
		return rootView;
	}

	public void loadIfLoggedIn() {
		findViews();
		// Without a login, or with an empty token, only the login prompt is shown: no request is
		// made and no scroll listener is attached.
		if (!BaseActivity.currentActivity.getLogin() || TextUtils.isEmpty(BaseActivity.currentActivity.getToken())) {
			loginPrompt.setVisibility(View.VISIBLE);
			return;
		}
		loginPrompt.setVisibility(View.GONE);
		loadOrderPage(1);
		orderList.setOnScrollListener(new OrderListScrollListener(this));
	}

	public void findViews() {
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		titleText.setVisibility(View.GONE);

		backButton = (Button) rootView.findViewById(R.id.back);
		backButton.setVisibility(View.GONE);

		topLayout = (RelativeLayout) rootView.findViewById(R.id.top_relative);
		topLayout.setVisibility(View.GONE);

		
		loginPrompt = (LinearLayout) rootView.findViewById(R.id.gotologin);
		loginButton = (Button) rootView.findViewById(R.id.clickToLogin);
		loginButton.setOnClickListener(this);
		
		orderList = (MyListView) rootView.findViewById(R.id.list);
		orderList.setOnRefreshListener(new OrderListRefreshListener(this));
		// A fresh empty list and adapter are built here; the adapter is set on the list only once
		// a response yields at least one row.
		orders = new ArrayList<WaterOrder>();
		adapter = new WaterOrderAdapter(getActivity(), orders);
		adapter.setListener(new OrderActionDispatcher(this));
	}

	protected void cancelOrderByQuery(String query) {
		// query is appended as-is after the token, so it must start with its own & separator.
		String url = "https://shop.example/index.php?m=WaterOrder&a=cancel_order"
				+ "&accessToken=" + BaseActivity.currentActivity.getToken() + query;
		new HttpGetter(getActivity(), url, new CancelOrderCallback(this));
	}

	protected void cancelOrder(String orderId) {
		String url = "https://shop.example/index.php?m=WaterOrder&a=cancel_order"
				+ "&accessToken=" + BaseActivity.currentActivity.getToken()+"&order_id="+orderId;
		new HttpGetter(getActivity(), url, new CancelOrderByIdCallback(this));
	}
	/**
	 * 获取订单信息
	 */
	public void loadOrderPage(final int nowPage) {
		// The parameter shadows the nowPage field; the field is updated later from the response's
		// now_page, not here.
		String url = "https://shop.example/index.php?m=WaterOrder&a=index"
				+ "&accessToken=" + BaseActivity.currentActivity.getToken()
				+ "&store_id=" + BaseActivity.waterStoreId + "&p=" + nowPage;
		if (loadCount == 0) {
			AppUtils.showLoadingDialog(getActivity(), "正在加载...");
		}
		new HttpGetter(getActivity(), url, new LoadingCallback(this));
	}
	

		
	protected void parseOrderList(String result) {
		// A pending refresh discards all loaded rows, so the parsed page becomes the whole list.
		if (refreshing) {
			orders = new ArrayList<WaterOrder>();
			adapter = new WaterOrderAdapter(getActivity(), orders);
			adapter.setListener(new OrderActionDispatcher(this));
			orderList.onRefreshComplete();
			refreshing = false;
		}
		loadingMore = false;
		loadingBar.setVisibility(View.GONE);
		loadMoreButton.setVisibility(View.VISIBLE);
		loadMoreButton.setText("加载更多");
		try {
			JSONObject info = new JSONObject(result);
			if (info.getBoolean("done")) {
				// A response without tip, or without its content or is_tip key, throws here and
				// aborts the parse before any row is added.
				JSONObject tip = info.getJSONObject("tip");
				tip.getString("content");
				tip.getBoolean("is_tip");
				// Both page numbers arrive as strings; for example, now_page "2" with total_page
				// "3" lets loadNextPage fetch page 3 once more.
				this.nowPage = Integer.parseInt(info.getString("now_page"));
				this.totalPage = Integer.parseInt(info.getString("total_page"));
				JSONArray orderArray = info.getJSONArray("orders");
				for (int i = 0; i < orderArray.length(); ++i) {
					JSONObject item = orderArray.getJSONObject(i);
					WaterOrder order = new WaterOrder();
					order.setOrderId(item.getString("id"));
					order.setUserId(item.getString("user_id"));
					order.setStatus(item.getString("status"));
					order.setQuantity(item.getString("quantity"));
					order.setQuantityTwice(item.getString("quantity_twice"));
					order.setWaterNumber(item.getString("water_number"));
					order.setWaterCurrent(item.getString("water_current"));
					
					order.setAmount(item.getString("amount"));
					order.setIsPay(item.getString("is_pay"));
					order.setGoodsId(item.getString("goods_id"));
					order.setAddTime(item.getString("add_time"));
					order.setQuantityAll(item.getString("quantity_all"));
					order.setGoodsName(item.getString("goods_name"));
					order.setVerify(item.getString("verify"));
					// Rows are appended to those already loaded, so pages accumulate in one list.
					this.orders.add(order);
				}
				if (this.orders.size() > 0) {
					Log.e("size", this.orders.size()+"");
					orderList.setVisibility(View.VISIBLE);
					// setAdapter is called again on every non-empty page because the adapter
					// ignores data-set observers; a parse that yields no rows leaves the list as
					// it was.
					orderList.setAdapter(adapter);
				}
			} else {
				// When done is false, the list is hidden and the server's msg is shown in a
				// dialog.
				orderList.setVisibility(View.GONE);
				new ToastDialog(getActivity(), R.style.menudialog, info.getString("msg")).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public void loadNextPage() {
		// With nowPage 3 and totalPage 3 no request is made, and the footer button reads 没有更多数据了
		// instead.
		if (nowPage < totalPage) {
			nowPage += 1;
			loadOrderPage(nowPage);
		} else {
			loadMoreButton.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			loadMoreButton.setText("没有更多数据了");
		}
	}

	@Override
	public void onClick(View view) {
	}
	
	/**
	 * Repeats the login check of loadIfLoggedIn but only toggles the prompt; findViews must have
	 * run first so that loginPrompt is set.
	 */
	public void updateLoginPrompt() {
		if (!BaseActivity.currentActivity.getLogin() || TextUtils.isEmpty(BaseActivity.currentActivity.getToken())) {
			loginPrompt.setVisibility(View.VISIBLE);
			return;
		}
		loginPrompt.setVisibility(View.GONE);
	}
	
}
