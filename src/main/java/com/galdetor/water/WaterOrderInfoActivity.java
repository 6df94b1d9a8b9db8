/*
 * Shows the details of one water order whose id comes from the "order_id" extra. onCreate looks up
 * the views and sends a Volley GET for the order details with the current token, showing a
 * progress dialog that is passed along with this activity to OrderDetailsResponseListener;
 * failures go to PrintErrorListener. The orders list and list view are exposed through static
 * getters.
 */
package com.galdetor.water;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.water.pulltorefresh.RefreshableView;
import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackClickListener;
import unnamed.MineFieldBean;
import unnamed.OrderDetailsResponseListener;
import unnamed.PrintErrorListener;
import de.greenrobot.event.EventBus;

public class WaterOrderInfoActivity extends Activity {

	private Button backButton;
	private List<MineFieldBean> orders;
	/**
	 * Static, so each new instance overwrites the id of the previous one.
	 */
	private static String orderId;

	private ListView listView;
	public static ListView getListView(WaterOrderInfoActivity activity) {
		return activity.listView;
	}

	public static List getOrders(WaterOrderInfoActivity activity) {
		return activity.orders;
	}

	RefreshableView refreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {


		// The window feature and layout are set before super.onCreate; requestWindowFeature must
		// come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.water_order_info_activity);


		super.onCreate(savedInstanceState);
		orderId = getIntent().getStringExtra("order_id");

		init();
	}


	//初始化函数
	private void init() {
		findViews();

	}

	//准备数据函数
	private void prepareData() {
		// Created before the request goes out, so getOrders does not return null by the time a
		// response can arrive.
		orders = new ArrayList<MineFieldBean>();
		requestOrderDetails();

	}

	//查找视图函数
	private void findViews() {
		listView = (ListView) findViewById(R.id.list_view);
		backButton = (Button) findViewById(R.id.back_info);
		backButton.setOnClickListener(new BackClickListener(this));
		// The request is started from here, after listView and the back button have been found.
		prepareData();
	}
	private void requestOrderDetails() {
		// A new request queue is created for each request.
		RequestQueue mQueue = Volley.newRequestQueue(this);
		String url ="https://service.example/index.php?m=WaterOrder&" +
				"a=order_details&accessToken=" + BaseActivity.currentActivity.getToken() +
				"&order_id="+orderId;
		Log.e("order", orderId);
		// The dialog is shown before the request, and dismissing it is left to the listener that
		// receives it.
		final ProgressDialog progressDialog = ProgressDialog.show(WaterOrderInfoActivity.this,"提示","正在玩命加载。。。");
		final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				new OrderDetailsResponseListener(this, progressDialog),
						new PrintErrorListener(this));

		mQueue.add(jsonObjectRequest);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters this activity from the default EventBus when it is destroyed.
		EventBus.getDefault().unregister(this);
	}

}
