/*
 * Lists the user's saved water delivery addresses. Every onResume calls refresh, which rebuilds
 * the views with a fresh empty list and adapter and, when logged in with a token, requests the
 * list for the current store; the reply goes to MineAddressCallback, and parseAddresses turns a
 * JSON reply into Address entries and picks the list or the empty layout. Deletion is requested by
 * id through deleteAddress. Static getters and setters expose private fields to code outside the
 * class.
 */
package com.galdetor.water;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.main.LoginActivity;
import com.galdetor.myviews.MyListView;
import com.galdetor.xiyi.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddressDeleteListener;
import unnamed.AppUtils;
import unnamed.DeleteAddressCallback;
import unnamed.ErrorLogger;
import unnamed.HttpGetter;
import unnamed.MineAddressCallback;
import unnamed.Address;

public class WaterMineAddressActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Assigned to this in onCreate and used as the context for dialogs, requests and the adapter.
	 */
	public WaterMineAddressActivity activity = null;
	public MyListView addressListView = null; // 收货地址列表
	private ArrayList<Address> addresses = null; // 收货地址链表
	private AddressAdapter adapter = null; // 收货地址适配器
	private Button backButton = null;
	private LinearLayout loginPrompt = null;
	private TextView addAddressView;
	private Button loginButton = null;
	/**
	 * 0 makes loadAddresses show a loading dialog; this class never changes it, and getLoadState
	 * only reads it.
	 */
	private int loadState = 0; // 读取收货地址页面状态
	private LinearLayout emptyLayout; // 收货地址空布局
	/**
	 * Ends as the id of the last array element parsed, or keeps its previous value when the array
	 * is empty.
	 */
	public static String lastAddressId; // 最新收货地址ID

	public static void setAddresses(WaterMineAddressActivity activity, ArrayList addresses) {
		activity.addresses = addresses;
	}

	public static ArrayList getAddresses(WaterMineAddressActivity activity) {
		return activity.addresses;
	}

	public static void setAdapter(WaterMineAddressActivity activity, AddressAdapter adapter) {
		activity.adapter = adapter;
	}

	public static AddressAdapter getAdapter(WaterMineAddressActivity activity) {
		return activity.adapter;
	}

	public static int getLoadState(WaterMineAddressActivity activity) {
		return activity.loadState;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.address_mine);
		// Views are not looked up here; onResume calls refresh, which does it, so they are ready
		// only after the first resume.
		activity = this;
	}

	public void refresh() {
		// addressListType is inherited from BaseActivity and is set to 1 before every reload.
		addressListType = 1;
		// Rebuilding each time gives a new empty list, so a reload does not append to the entries
		// shown before.
		initViews();
		// Loading needs both the login flag and a non-empty token; otherwise only the login prompt
		// shows.
		if (getLogin() && !TextUtils.isEmpty(getToken())) {
			loginPrompt.setVisibility(View.GONE);
			addAddressView.setVisibility(View.VISIBLE);
			loadAddresses();
		} else {
			loginPrompt.setVisibility(View.VISIBLE);
			addAddressView.setVisibility(View.GONE);
		}
	}

	public void initViews() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		loginPrompt = (LinearLayout) findViewById(R.id.gotologin);
		loginButton = (Button) findViewById(R.id.clickToLogin);
		loginButton.setOnClickListener(this);
		addressListView = (MyListView) findViewById(R.id.list);

		addresses = new ArrayList<Address>();
		// The adapter wraps this same list, so entries that parseAddresses adds appear in it.
		adapter = new AddressAdapter(activity, addresses, false);
		// 地址条目的操作回调

		adapter.setOnAddressClickListener(new AddressDeleteListener(this));

		emptyLayout = (LinearLayout) findViewById(R.id.address_null);

		addAddressView = (TextView) findViewById(R.id.add_address);
		addAddressView.setOnClickListener(this);
	}

	/** 读取收货地址列表 **/
	public void loadAddresses() {

		// Token and store id are added to the query string as they stand.
		String path = "https://service.example/index.php?m=WaterAddress&a=index&accessToken=" + getToken()+"&store_id="+waterStoreId;
		if (loadState == 0)
			AppUtils.showLoadingDialog(activity, "正在加载...");
		new HttpGetter(activity, path, new MineAddressCallback(this));
	}

	public void parseAddresses(String result) {
		try {
			JSONObject object = new JSONObject(result);
			// A missing "done" key throws JSONException, which is logged below and leaves the
			// views unchanged.
			if (object.getBoolean("done")) {

				JSONArray address = object.getJSONArray("address");
				// Example: two entries produce two Address objects and lastAddressId is the second
				// id. If a key is missing, getString throws, the loop stops, and the entries added
				// before stay in the list without the adapter being attached.
				for (int index = 0; index < address.length(); index++) {
					JSONObject jsonObject = address.getJSONObject(index);
					String id = jsonObject.getString("id");
					lastAddressId = id;
					String realName = jsonObject.getString("real_name");
					String add_time = jsonObject.getString("add_time");
					String addres = jsonObject.getString("address");
					String tel = jsonObject.getString("tel");
					String city_id = jsonObject.getString("city_id");
					String regionId = jsonObject.getString("region_id");
					String cityName = jsonObject.getString("city_name");
					String regionName = jsonObject.getString("region_name");
					Address entry = new Address(id, realName, add_time,
							cityName, regionName, addres, tel, city_id,regionId);
					addresses.add(entry);
				}

				if (addresses.size() > 0) {
					emptyLayout.setVisibility(View.GONE);
					addressListView.setVisibility(View.VISIBLE);
					// The adapter is attached only after every entry has been added.
					addressListView.setAdapter(adapter);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					addressListView.setVisibility(View.GONE);
				}
			} else {
				AppUtils.showToast(activity, object.getString("msg"));
				emptyLayout.setVisibility(View.VISIBLE);
				addressListView.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			ErrorLogger.log(getApplicationContext(), "error", e);
		}

	}

	/** 删除地址 **/
	public void deleteAddress(String addressId) {
		// The id is concatenated into the query string without encoding.
		String path = "https://service.example/index.php?m=WaterAddress&a=del&address_id="
				+ addressId + "&accessToken=" + getToken();
		new HttpGetter(activity, path, new DeleteAddressCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means returning from WaterEditAddress or LoginActivity shows
		// the current list.
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.clickToLogin:
			AppUtils.startActivityWithExtras(activity,null,LoginActivity.class);
			break;


		case R.id.back:
			// Recreates WaterActivity through its static instance before finishing; that instance
			// must already exist.
			WaterActivity.instance.recreate();
			finish();
			break;

		case R.id.add_address:
			AppUtils.startActivityWithExtras(activity,null,WaterEditAddress.class);
			break;
		}
	}
}
