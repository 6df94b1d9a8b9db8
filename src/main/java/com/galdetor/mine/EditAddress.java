/*
 * Edits an existing address, using the same layout and region picker as the add screen. populate
 * reads the Address serialized under data in the launching intent, fills the form, and keeps its
 * id plus its region and city ids. Because of that, saving without picking a new region sends the
 * original ids again. submit checks the four fields in order, then posts every field with the
 * address id to the edit endpoint; EditAddressCallback handles the reply.
 */
package com.galdetor.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.sort.SortActivity;
import com.galdetor.xiyi.R;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

import unnamed.Address;
import unnamed.AppUtils;
import unnamed.EditAddressCallback;
import unnamed.HttpPoster;

public class EditAddress extends BaseActivity implements View.OnClickListener {
	PopupWindow popupWindow;
	private Button backButton = null;
	private TextView submitView = null;
	private EditText nameEdit;
	private EditText telEdit;
	private EditText streetEdit = null;
	private TextView regionView = null;
	private RelativeLayout homeLayout = null;

	private ArrayList<Address> addressList = null;
	private Address address;
	private int unusedCounter = 0;
	/**
	 * Static reference set in onCreate; used as the context for toasts and the request.
	 */
	public static EditAddress instance = null;
	private String selectedRegionId;
	private String selectedCityId = "";
	private String initialRegionId;
	private String initialCityId;
	private String addressId;
	private String unusedText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_address);
		instance = this;
		populate();
	}

	public void populate() {
		findViews();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry a serializable Address under data, since every form
		// field is filled from it.
		address = (Address) bundle.getSerializable("data");
		nameEdit.setText(address.getRealName());
		telEdit.setText(address.getTel());
		regionView.setText(address.getRegionName());
		streetEdit.setText(address.getStreet());
		// The chained assignment gives both the initial and the selected id the stored value; only
		// the selected ids change after a pick.
		initialRegionId = selectedRegionId = address.getRegionId();
		initialCityId = selectedCityId = address.getCityId();
		addressId = address.getId();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Same request code as the picker opened in onClick; the chosen name replaces the
		// displayed region and both ids are overwritten.
		if (resultCode == RESULT_OK && requestCode == 101) {
			String city_name = data.getStringExtra("select_city_name");
			regionView.setText(city_name);
			selectedRegionId = data.getStringExtra("select_region_id");
			selectedCityId = data.getStringExtra("select_city_id");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void findViews() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		submitView = (TextView) findViewById(R.id.ok);
		submitView.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.add_name);
		telEdit = (EditText) findViewById(R.id.add_tel);
		streetEdit = (EditText) findViewById(R.id.add_street);
		regionView = (TextView) findViewById(R.id.add_region);
		regionView.setOnClickListener(this);
		addressList = new ArrayList<Address>();
		homeLayout = (RelativeLayout) findViewById(R.id.home);
	}

	public void submit() {
		// The first blank field decides; e.g. with name and phone filled and the region empty,
		// only the region toast shows and nothing is posted.
		if (nameEdit.getText().toString().equals("")) {
			AppUtils.showToast(instance, "收货人不能为空！");
			return;
		} else if (telEdit.getText().toString().equals("")) {
			AppUtils.showToast(instance, "手机号码不能为空！");
			return;
		} else if (regionView.getText().toString().equals("")) {
			AppUtils.showToast(instance, "所在区域不能为空");
			return;
		} else if (streetEdit.getText().toString().equals("")) {
			AppUtils.showToast(instance, "街道地址不能为空");
			return;
		} else {
			String url = "https://app.example/index.php?m=Address&a=edit&accessToken=" + getToken();
			// address_id tells the server which record to replace; the other fields are the
			// current form contents and the selected ids.
			NameValuePair[] par = { new NameValuePair("region_id", selectedRegionId), new NameValuePair("city_id", selectedCityId),
					new NameValuePair("address_id", addressId), new NameValuePair("address", streetEdit.getText().toString()),
					new NameValuePair("tel", telEdit.getText().toString()), new NameValuePair("real_name", nameEdit.getText().toString()) };
			new HttpPoster(200, instance, url, par, new EditAddressCallback(EditAddress.this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ok:
			submit();
			break;
		case R.id.add_region:
			Intent intent = new Intent();
			intent.setClass(instance, SortActivity.class);
			startActivityForResult(intent, 101);
			break;
		}
	}
}
