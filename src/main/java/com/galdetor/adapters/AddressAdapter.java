/*
 * Shows a list of Address records as rows, each built once per position and kept in viewMap. In
 * select mode a row click reports the address id and its check image to an OnAddressClickListener;
 * otherwise an edit button opens an address editor and a delete button reports the id to the
 * listener. When BaseActivity.addressListType is 1, tapping a row asks whether to make it the
 * default, stores its id in the static address_id, and calls setDefaultAddress, which posts the id
 * and on success broadcasts "change" on the EventBus.
 */
package com.galdetor.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.mine.EditAddress;
import com.galdetor.water.WaterEditAddress;
import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Address;
import unnamed.AppUtils;
import de.greenrobot.event.EventBus;
import unnamed.HttpPoster;
import unnamed.ResultCallback;

public class AddressAdapter extends BaseAdapter {
	private ArrayList<Address> addresses;
	Context ctx;
	/**
	 * Static, so shared by every adapter instance; the row click writes it just before the dialog
	 * opens and setDefaultAddress reads it, so the last tapped row wins.
	 */
	public static String address_id;
	private Boolean selectMode = false;
	public OnAddressClickListener listener = null;
	// Each row view is built once per position and reused from here
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public AddressAdapter(Context ctx, ArrayList<Address> addresses,
			Boolean selectMode) {
		this.ctx = ctx;
		this.addresses = addresses;
		this.selectMode = selectMode;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row once built is returned on every later call for that position, so convertView is
		// ignored and changes to an Address already shown are not redrawn while this adapter
		// lives.
		View v = viewMap.get(position);
		if (v == null) {
			final Address item = addresses.get(position);
			// ctx must be an Activity, or this cast throws ClassCastException.
			v = ((Activity) ctx).getLayoutInflater().inflate(
					R.layout.book_address_item, null);
			final ImageView selectImage = (ImageView) v
					.findViewById(R.id.select);
			LinearLayout buttonBar = (LinearLayout) v.findViewById(R.id.button_tip);
			ImageView tipImage = (ImageView) v.findViewById(R.id.image_tip);

			((TextView) v.findViewById(R.id.real_name)).setText(item
					.getRealName());

			((TextView) v.findViewById(R.id.tel)).setText(item.getTel());
			((TextView) v.findViewById(R.id.city_name)).setText(item
					.getCityName());
			// The add time holds Unix seconds as text; null skips the field and leaves the view
			// untouched, while non-numeric text makes parseInt throw.
			if (item.getAddTime() != null) {
					String time = AppUtils.formatUnixTime(Integer.parseInt(item.getAddTime()));
				((TextView) v.findViewById(R.id.add_time)).setText(time);
			}
			TextView regionName = (TextView) v.findViewById(R.id.name);
			regionName.setText(item.getRegionName());
			// Type 1 lists hide the region and make the whole row open a confirm dialog whose
			// positive button calls setDefaultAddress and whose negative button only dismisses.
			if ( BaseActivity.addressListType == 1) {
				regionName.setVisibility(View.GONE);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						address_id = item.getId();
						new AlertDialog.Builder(ctx)
								.setTitle("提示")
								.setMessage("设置成默认地址吗？")
								.setPositiveButton("是",
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												setDefaultAddress();
											}

										})
								.setNegativeButton("否",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												dialog.dismiss();
											}
										}).show();
					}
				});
			}else {
				regionName.setVisibility(View.VISIBLE);
			}
			((TextView) v.findViewById(R.id.address)).setText(item
					.getStreet());
			// Select mode swaps the edit and delete bar and tip image for the select image, and
			// passes that image to the listener so the caller can mark the chosen row; nothing
			// happens if no listener is set.
			if (this.selectMode) {
				buttonBar.setVisibility(View.GONE);
				tipImage.setVisibility(View.GONE);
				selectImage.setVisibility(View.VISIBLE);
				((RelativeLayout) v.findViewById(R.id.address_item))
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (listener != null) {
									listener.onAddressSelect(item.getId(),
											selectImage);
								}
							}
						});
			} else {
				buttonBar.setVisibility(View.VISIBLE);
				tipImage.setVisibility(View.VISIBLE);
				selectImage.setVisibility(View.GONE);
				Button editButton = (Button) v.findViewById(R.id.order_left);
				editButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						// The whole Address goes under the key "data", which the editor screens
						// read; which editor opens again depends on addressListType.
						bundle.putSerializable("data", item);
						if ( BaseActivity.addressListType == 1) {
							AppUtils.startActivityWithExtras(ctx, bundle,
									WaterEditAddress.class);
						}else {
							AppUtils.startActivityWithExtras(ctx, bundle,
									EditAddress.class);
						}
						
					}
				});
				Button deleteButton = (Button) v.findViewById(R.id.order_right);
				deleteButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onDeleteClick(item.getId());
						}
					}
				});
			}
			viewMap.put(position, v);
		}
		return v;
	}

	@Override
	public int getViewTypeCount() {
		// Each position is its own view type, matching the per-position cache, so the count equals
		// the list size; with 3 addresses the types are 0 to 2 and the count is 3, and the minimum
		// of 1 keeps an empty list valid.
		return Math.max(1, addresses.size());
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	/**
	 * Observers are not stored, so notifyDataSetChanged on this adapter reaches no list view.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	public interface OnAddressClickListener {
		public void onDeleteClick(String addressId);

		public void onAddressSelect(String addressId, ImageView select);
	}

	public void setOnAddressClickListener(OnAddressClickListener listener) {
		this.listener = listener;
	}
	
	// Makes the address stored in address_id the default one
	public void setDefaultAddress() {
		// The access token of BaseActivity.currentActivity goes in the query string, while the
		// address id is sent as a posted form field.
		String url = "https://app.example/index.php"
				+ "?m=WaterAddress&a=address_choose&accessToken="
				+ BaseActivity.currentActivity.getToken();
		NameValuePair[] data = { new NameValuePair("address_id", address_id) };
		AppUtils.showLoadingDialog(ctx, "正在加载...");
		new HttpPoster(200, ctx, url, data, new ResultCallback() {
			
			@Override
			public void callback(String result) {
				
				// The reply must be JSON with a boolean "done" and a string "msg"; msg is shown
				// either way and only success posts "change". A missing key or non-JSON body
				// throws JSONException into the catch, which shows a fixed message; the loading
				// dialog is dismissed on both paths.
				try {
					JSONObject json = new JSONObject(result);
					if (json.getBoolean("done")) {
						AppUtils.showToast(ctx, json.getString("msg"));
						EventBus.getDefault().post("change");
					}else {
						AppUtils.showToast(ctx, json.getString("msg"));
					}
					AppUtils.dismissLoadingDialog();
				} catch (JSONException e) {
					AppUtils.dismissLoadingDialog();
					AppUtils.showToast(ctx, "正在维护，请稍后再试！");
				}
					
			}
		});
	}
}
