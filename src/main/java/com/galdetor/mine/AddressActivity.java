/*
 * Shows the signed-in user's saved addresses, or a login prompt when there is no login flag or
 * token. Every onResume calls refresh, which rebuilds the views, the list and the adapter from
 * scratch and then requests the list. Because the list is new each time, returning from AddAddress
 * or from login repopulates it without duplicates. AddressLoadCallback hands the response text to
 * parseAddresses, which fills the list and switches between the list and the empty placeholder.
 * Static accessors let the callback and item-listener classes read and replace the list, adapter
 * and page state of a given instance.
 */
package com.galdetor.mine;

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

import unnamed.Address;
import unnamed.AddressItemListener;
import unnamed.AddressListCallback;
import unnamed.AddressLoadCallback;
import unnamed.AppUtils;
import unnamed.ErrorLogger;
import unnamed.HttpGetter;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate; used as the context for dialogs, the adapter and requests.
	 */
	public AddressActivity instance = null;
	public MyListView listView = null;
	private ArrayList<Address> addressList = null;
	private AddressAdapter adapter = null;
	private Button backButton = null;
	private LinearLayout loginLayout = null;
	private Button loginButton = null;
	private TextView addAddressView;
	private LinearLayout emptyLayout;
    /**
     * Only read in this class; while it is 0, loadAddresses shows a loading dialog before each
     * request.
     */
    private int pageState=0;

    public static void setAddressList(AddressActivity  addressActivity,ArrayList<Address> addressList){
        addressActivity.addressList=addressList;
    }
    public static ArrayList<Address> getAddressList(AddressActivity  addressActivity){
        return addressActivity.addressList;
    }
    public static void setAdapter(AddressActivity  addressActivity,AddressAdapter adapter){
        addressActivity.adapter=adapter;
    }
    public static AddressAdapter getAdapter(AddressActivity  addressActivity){
        return addressActivity.adapter;
    }
    public static int getPageState(AddressActivity  addressActivity){
        return addressActivity.pageState;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.address_mine);
		instance = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void refresh() {
		// Field inherited from BaseActivity, set before anything is loaded.
		addressListType = 2;
		// Runs on every resume, so click listeners are rebound and any previously parsed addresses
		// are dropped.
		findViews();
		// Both the login flag and a non-empty token are required; if either is missing, the login
		// prompt shows and no request is made.
		if (getLogin() && !TextUtils.isEmpty(getToken())) { // 已经登陆
			loginLayout.setVisibility(View.GONE);
			addAddressView.setVisibility(View.VISIBLE);
			loadAddresses();
		} else {
			loginLayout.setVisibility(View.VISIBLE);
			addAddressView.setVisibility(View.GONE);
		}
	}

	public void findViews() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		loginLayout = (LinearLayout) findViewById(R.id.gotologin);
		loginButton = (Button) findViewById(R.id.clickToLogin);
		loginButton.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.list);
		addressList = new ArrayList<Address>();
		adapter = new AddressAdapter(instance, addressList,false);
		adapter.setOnAddressClickListener(new AddressItemListener(AddressActivity.this));
		emptyLayout = (LinearLayout) findViewById(R.id.address_null);
		addAddressView = (TextView) findViewById(R.id.add_address);
		addAddressView.setOnClickListener(this);
	}

	public void loadAddresses() {
		String url = "https://app.example/index.php?m=Address&accessToken=" + getToken();
        //loading
        if(pageState==0){
            AppUtils.showLoadingDialog(instance, "正在加载...");
        }
		new HttpGetter(instance, url, new AddressLoadCallback(AddressActivity.this));

	}
	/**
	 * Expects a JSON object with a boolean done. When done is true, each element of the address
	 * array is read field by field, with every key required, and appended to the list. A missing
	 * key or non-JSON text throws JSONException, which is logged and leaves the views as they
	 * were.
	 */
	public void parseAddresses(String result) {
		try {
			JSONObject root = new JSONObject(result);
			boolean done = root.getBoolean("done");
			if (done) {
				JSONArray addressArray = root.getJSONArray("address");
				for (int i = 0; i < addressArray.length(); i++) {
					JSONObject addressObject = addressArray.getJSONObject(i);
					String id = addressObject.getString("id");
					String realName = addressObject.getString("real_name");
					String addTime = addressObject.getString("add_time");
					String street = addressObject.getString("address");
					String tel = addressObject.getString("tel");
					String cityId = addressObject.getString("city_id");
					String regionId = addressObject.getString("region_id");
					String cityName = addressObject.getString("city_name");
					String regionName = addressObject.getString("region_name");
					Address address = new Address(id, realName, addTime, cityName, regionName, street, tel, cityId, regionId);
					addressList.add(address);
				}
				// The adapter already wraps addressList, so attaching it here shows whatever was
				// appended above; zero entries shows the empty layout instead.
				if (addressList.size() > 0) {
					emptyLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					listView.setAdapter(adapter);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}

			} else {
				// When done is false, the server's message is shown as is and the empty layout
				// replaces the list.
				String msg = root.getString("msg").toString();
				AppUtils.showToast(instance, msg);
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}

		} catch (JSONException e) {
			ErrorLogger.log(getApplicationContext(), "error", e);
		}
	}

	/**
	 * Deletion is a GET with the address id in the query; AddressListCallback handles the reply.
	 */
	public void deleteAddress(String id) {
		String url = "https://app.example/index.php?m=Address&a=del" + "&address_id=" + id + "&accessToken=" + getToken();
		new HttpGetter(instance, url, new AddressListCallback(AddressActivity.this));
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
		case R.id.add_address:
			AppUtils.startActivityWithExtras(instance, null, AddAddress.class);
			break;
		}
	}

}
