/*
 * Form for adding a water delivery address: name, phone and street are read on submit, checked for
 * emptiness, and posted with the inherited store id and access token. The server reply goes to
 * WaterAddressCallback with this activity. Only the back and ok views are wired to clicks.
 */
package com.galdetor.water;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.xiyi.R;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

import unnamed.AppUtils;
import unnamed.HttpPoster;
import unnamed.Address;
import unnamed.WaterAddressCallback;

public class WaterEditAddress extends BaseActivity implements View.OnClickListener {
	private Button backButton = null;
	private TextView okView = null;
	private EditText nameEdit, telEdit, streetEdit = null;
	private RelativeLayout homeLayout = null;
	private ArrayList<Address> addressList = null;
	/**
	 * Set in onCreate and used as the context for toasts and the HTTP poster.
	 */
	public static WaterEditAddress instance = null;
	PopupWindow popupWindow;
	private int status = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView for the title bar to be removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.water_edit_address);
		instance = this;
		initViews();
	}

	public void initViews() {
		findViews();
	}

	public void findViews() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		okView = (TextView) findViewById(R.id.ok);
		okView.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.add_name);
		telEdit = (EditText) findViewById(R.id.add_tel);

		streetEdit = (EditText) findViewById(R.id.add_street);
		addressList = new ArrayList<Address>();
		homeLayout = (RelativeLayout) findViewById(R.id.home);
	}

	/**
	 * Hold the values from the last submit attempt.
	 */
	private String street, tel, realName;


	public void submitAddress() {
		street = streetEdit.getText().toString();
		tel = telEdit.getText().toString();
		realName = nameEdit.getText().toString();

		// waterStoreId is not declared here, so it comes from BaseActivity.
		Log.e("store_id", waterStoreId);

		// Checked in order; only the first empty field is reported and nothing is sent.
		// Whitespace-only input counts as filled.
		if (realName.equals("")) {
			AppUtils.showToast(instance, "请输入姓名");
		} else if (tel.equals("")) {
			AppUtils.showToast(instance, "请输入电话");
		} else if (street.equals("")) {
			AppUtils.showToast(instance, "请输入街道地址");

		} else {
			// The token goes in the query string while the form fields are sent as POST pairs.
			String path = "https://service.example/index.php?m=WaterAddress&a=add&accessToken="+getToken();
			NameValuePair[] data = {
					new NameValuePair("address",street),
					new NameValuePair("tel",tel),
					new NameValuePair("real_name",realName),
					new NameValuePair("store_id", waterStoreId)
			};
			// The reply is handled by WaterAddressCallback, which receives this activity.
			new HttpPoster(200,instance,path, data, new WaterAddressCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;

		case R.id.ok:
			submitAddress();
			break;
		}
	}

}
