/*
 * Screen for ordering a piece wash of two goods. On every resume it fetches goods, saved addresses
 * and a tip from the server, then fills two goods rows and an address list. The user picks a
 * pickup day and slot and sets quantities before an order is posted. The fragment publishes itself
 * through the static instance field, and its listener objects receive this fragment; the address
 * listener writes selectedAddressId and selectedView directly. bindViews must run before any
 * handler, because every click and response path dereferences the views it finds. dateString and
 * timeSlot hold the picker's pending choice until the ok button copies them into dayText and
 * timeText, which submitOrder reads.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.adapters.DayArrayAdapter;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.mine.AddAddress;
import com.galdetor.myviews.MyListView;
import com.galdetor.xiyi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PieceWashFragment extends Fragment implements View.OnClickListener {
	/**
	 * Assigned in onCreate, so it refers to the most recently created fragment of this class.
	 */
	public static PieceWashFragment instance = null;
	private View rootView;
	private TextView goodsNameView, priceView;
	private TextView goodsNameView2, priceView2;
	private ImageView plusButton, minusButton;
	private ImageView plusButton2, minusButton2;
	/**
	 * goodsId1 and goodsId2 come from the goods response and go into the goods parameter of
	 * submitOrder. Both are null until a successful load.
	 */
	private String goodsId1;
	private String goodsId2;
	public Button checkAddressButton = null;
	public TextView okText = null;
	public LinearLayout okTimeLayout;
	
	public TextView timeText;
	public TextView dayText;
	PopupWindow popupWindow;
	public EditText remarkEdit;

	private EditText quantityEdit2;
	public RelativeLayout homeLayout = null;

	Calendar calendar = Calendar.getInstance();
	/**
	 * month and dayOfMonth are read once, when the fragment is built, so dateString defaults to
	 * that day. MONTH counts from 0, which is why month+1 is used: month 0 with day 5 gives
	 * "1月5日".
	 */
	private int month = calendar.get(Calendar.MONTH);
	private int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
	public String dateString = String.valueOf((month+1))+"月"+String.valueOf(dayOfMonth)+"日";
	/**
	 * Default slot, matching the first wheel entry. The ok_time click and the picker's cancel
	 * button reset timeSlot to this value.
	 */
	public String timeSlot = "08:00-10:00";
	public MyListView addressList = null;
	private ArrayList<Address> addresses = null;
	private AddressAdapter addressAdapter = null;
	/**
	 * A goods load shows the loading dialog only while loading is 0.
	 */
	int loading = 0;
	/**
	 * An empty string means no address is chosen, and submitOrder refuses to post while it is
	 * empty. PieceAddressSelectListener sets it together with selectedView.
	 */
	String selectedAddressId = "";
	ImageView selectedView = null;

	private TextView emptyAddressText = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		Log.e("tag", "onCreateView");
		rootView = inflater.inflate(R.layout.sigle_wash_fragment, container, false);
		// bindViews also replaces addresses with a new empty list, so a recreated view reloads its
		// addresses from the next response.
		initViews();
		return rootView;
	}

	public void initViews() {
		bindViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Goods and addresses reload on every resume, including the return from the add-address
		// screen.
		loadGoodsInfo();
	}

	public void bindViews() {

		goodsNameView = (TextView) rootView.findViewById(R.id.goods_name_textView);
		priceView = (TextView) rootView.findViewById(R.id.price_textView);
		
		goodsNameView2 = (TextView) rootView.findViewById(R.id.goods_name_textView2);
		priceView2 = (TextView) rootView.findViewById(R.id.price_textView2);
		plusButton = (ImageView) rootView.findViewById(R.id.plus);
		plusButton.setOnClickListener(this);
		minusButton = (ImageView) rootView.findViewById(R.id.minus);
		minusButton.setOnClickListener(this);

		plusButton2 = (ImageView) rootView.findViewById(R.id.plus2);
		plusButton2.setOnClickListener(this);
		minusButton2 = (ImageView) rootView.findViewById(R.id.minus2);
		minusButton2.setOnClickListener(this);
		emptyAddressText = (TextView) rootView.findViewById(R.id.address_null);
		
		ellipsizeText = (TextView) rootView.findViewById(R.id.ellipsize_text);
		ellipsizeLayout = (LinearLayout) rootView.findViewById(R.id.ellipsize);
		ellipsizeText.setFocusable(true);
		// Together with setFocusable, this lets the tip text scroll within its own view rather
		// than grow.
		ellipsizeText.setMovementMethod(new ScrollingMovementMethod());

		okText = (TextView) rootView.findViewById(R.id.ok);
		okText.setOnClickListener(this);
		bookTimeLayout = (LinearLayout) rootView.findViewById(R.id.book_time);
		bookTimeLayout.setOnClickListener(this);
		okTimeLayout = (LinearLayout) rootView.findViewById(R.id.ok_time);
		okTimeLayout.setOnClickListener(this);
		
		bookRemarkLayout = (LinearLayout) rootView.findViewById(R.id.book_remark);
		remarkEdit = (EditText) rootView.findViewById(R.id.book_edit);
		quantityEdit = (EditText) rootView.findViewById(R.id.book_text);
		quantityEdit2 = (EditText) rootView.findViewById(R.id.book_text2);
  
		homeLayout = (RelativeLayout) rootView.findViewById(R.id.home);
		dayText = (TextView) rootView.findViewById(R.id.text_day);
		timeText = (TextView) rootView.findViewById(R.id.text_time);
		addressList = (MyListView) rootView.findViewById(R.id.list);
		addresses = new ArrayList<Address>();
		// The adapter wraps addresses itself, so rows appear by adding to that list and setting
		// the adapter on the list view.
		addressAdapter = new AddressAdapter(getActivity(), addresses, true);
		addressAdapter.setOnAddressClickListener(new PieceAddressSelectListener(this));
		
		checkAddressButton = (Button) rootView.findViewById(R.id.check_address);
		checkAddressButton.setOnClickListener(this);
	}
	
	public void loadGoodsInfo() {
		BaseActivity.currentActivity.getCity();
		String url = "https://laundry.example/index.php?m=Order&a=goods_info&accessToken="+BaseActivity.currentActivity.getToken()+"&store_id="+BaseActivity.laundryStoreId;
		Log.e("getdata", BaseActivity.laundryStoreId);
		if(loading == 0)
			AppUtils.showLoadingDialog(getActivity(), "正在加载...");
		// The HttpGetter is not kept; GoodsResponseCallback receives the reply along with this
		// fragment.
		new HttpGetter(getActivity(), url, new GoodsResponseCallback(this));

	}
	
	protected void parseGoodsResponse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			boolean done = json.getBoolean("done");
			if (done) {
				// Each goods entry is written to a row by its index. Index 0 fills the first row
				// and every later index fills the second, so with three goods the third overwrites
				// the second row and goodsId2 ends up as the third id.
				JSONArray goodsArray = json.getJSONArray("goods2");
				for (int i = 0; i < goodsArray.length(); i++) {
					JSONObject obj = goodsArray.getJSONObject(i);
					String name = obj.getString("goods_name");
					String price = obj.getString("price");
					if(i == 0) {
						goodsId1 = obj.getString("goods_id");
						goodsNameView.setText(name);
						priceView.setText(price);
					} else {
						goodsId2 = obj.getString("goods_id");
						goodsNameView2.setText(name);
						priceView2.setText(price);
					}
				}
				// Addresses and the tip are parsed only while the list is empty. After a resume
				// with addresses already shown, only the goods rows refresh.
				if(addresses.size() == 0) {

					JSONArray addressArray = json.getJSONArray("address");
					// An empty array shows the clickable empty-address text, whose click opens the
					// add-address screen for a result.
					if(addressArray.length() == 0) {
						emptyAddressText.setVisibility(View.VISIBLE);
						emptyAddressText.setOnClickListener(this);
					} else {

						for (int i = 0; i < addressArray.length(); i++) {
							JSONObject obj = addressArray.getJSONObject(i);
							String id = obj.getString("id");
							String real_name = obj.getString("real_name");
							String add_time = obj.getString("add_time");
							String address = obj.getString("address");
							String tel = obj.getString("tel");
							String city_id = obj.getString("city_id");
							String region_id = obj.getString("region_id");
							String city_name = obj.getString("city_name");
							String region_name = obj.getString("region_name");
							// Address takes its fields in a different order from the keys read
							// above: city_name and region_name come before address, and region_id
							// comes before city_id.
							Address a = new Address(id, real_name, add_time, city_name, region_name, address,
									tel, region_id, city_id);
							addresses.add(a);
						}
					}
					// Checked again after the loop because the array could have been empty. The
					// server msg is toasted only when no address exists.
					if(addresses.size() > 0) {
						addressList.setVisibility(View.VISIBLE);
						emptyAddressText.setVisibility(View.GONE);
						addressList.setAdapter(addressAdapter);
						checkAddressButton.setVisibility(View.VISIBLE);
					
					} else {
						addressList.setVisibility(View.GONE);
						AppUtils.showToast(getActivity(), json.getString("msg"));
					}
					// A missing tip object or key throws JSONException, which jumps to the error
					// log after the addresses are already shown.
					JSONObject tip = json.getJSONObject("tip");
					boolean isTip = tip.getBoolean("is_tip");
					if(isTip) {
						ellipsizeLayout.setVisibility(View.VISIBLE);
						String content = tip.getString("content");
						ellipsizeText.setText(content);
					} else {
						ellipsizeLayout.setVisibility(View.GONE);
					}
				}
			}
		} catch (JSONException e) {
			// Any missing key or wrong type stops parsing at that point, so rows updated earlier
			// keep their new values.
			ErrorLogger.log(getActivity().getApplicationContext(), "error", e);
		}
	}

	protected String formatDate(int dayOffset) {
		Calendar calendar = (Calendar) Calendar.getInstance(Locale.US).clone();
		calendar.roll(Calendar.DAY_OF_YEAR, dayOffset);
		// replaced below by the formatted date
		String currentDate = String.valueOf((month+1))+"月"+String.valueOf(dayOffset)+"日";
		// SimpleDateFormat uses the default locale, so the month text follows the device language
		// before the day suffix is appended.
		String date = new SimpleDateFormat("MMM dd").format(calendar.getTime());
		currentDate = date+"日";
		return currentDate;
	}

	/**
	 * Maps wheel index 0 to 4 onto the five two-hour slots, in the same order as showTimePicker's
	 * array. Any other index, negative or above 4, falls back to the first slot.
	 */
	protected String getTimeSlot(int slotOffset) {
		String timeSlot = "08:00-10:00";
		if(slotOffset == 0) {
			timeSlot = "08:00-10:00";
		} else if(slotOffset == 1) {
			timeSlot = "10:00-12:00";
		} else if(slotOffset == 2) {
			timeSlot = "12:00-14:00";
		} else if(slotOffset == 3) {
			timeSlot = "14:00-16:00";
		} else if(slotOffset == 4) {
			timeSlot = "16:00-18:00";
		}
		return timeSlot;
	}

	public void showTimePicker() {
		LayoutInflater menuInflater = LayoutInflater.from(getActivity());
		View view = menuInflater.inflate(R.layout.menu_time, null);
		@SuppressWarnings("unchecked")
		WheelView timeSlotWheel = (WheelView) view.findViewById(R.id.ampm);
		String array[] = {"08:00-10:00", "10:00-12:00", "12:00-14:00", "14:00-16:00", "16:00-18:00"};
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getActivity(), array);
		adapter.setItemResource(R.layout.wheel_text_item);
		adapter.setItemTextResource(R.id.text);
		// Only dateString and timeSlot reach the labels on ok, so a wheel selection takes effect
		// only if the scroll listeners store it in those fields.
		timeSlotWheel.addScrollingListener(new TimeSlotScrollListener(this));
		timeSlotWheel.setViewAdapter(adapter);
		timeSlotWheel.setDrawShadows(false);
		Calendar calendar = Calendar.getInstance(Locale.US);
		@SuppressWarnings("unchecked")
		WheelView dayWheel = (WheelView) view.findViewById(R.id.day);
		DayArrayAdapter dayAdapter = new DayArrayAdapter(getActivity(), calendar);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.addScrollingListener(new DayScrollListener(this));
		dayWheel.setDrawShadows(false);
		TextView ok_wheel_time = (TextView) view.findViewById(R.id.ok);
		ok_wheel_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Commits the pending values to the labels that submitOrder reads.
				dayText.setText(dateString);
				timeText.setText(timeSlot);
				popupWindow.dismiss();
			}
		});

		TextView cancel_wheel_time = (TextView) view.findViewById(R.id.cancel);
		cancel_wheel_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				String dayString = dayText.getText().toString();
				String timeString = timeText.getText().toString();
				// Cancel keeps an earlier choice. Only when either label is empty, as after
				// ok_time clears them, are both reset to today and the first slot, so the labels
				// are not left blank.
				if(dayString.equals("") || timeString.equals("")) {
					dateString = String.valueOf((month+1))+"月"+String.valueOf(dayOfMonth)+"日";
					timeSlot = "08:00-10:00";
					dayText.setText(dateString);
					timeText.setText(timeSlot);
				}
			}
		});

		// Each call replaces the popupWindow field, and the button handlers dismiss whatever the
		// field holds at the moment they are clicked.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);
		// The animation style is set after showAtLocation, and update is then called on the
		// showing popup.
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.update();
	}
	

	public void submitOrder() {
		String day = dayText.getText().toString();
		String time = timeText.getText().toString();
		// Day and time are joined with no separator. The result is empty only when both labels are
		// empty, so a single blank label still passes this check.
		String pickupTime = day+time;
		if(pickupTime.equals("")) {
			AppUtils.showToast(getActivity(), "上门时间不能为空！");
		} else if(selectedAddressId.equals("")) {
			AppUtils.showToast(getActivity(), "请选择地址！");
		} else {
			String url = "https://laundry.example/index.php?m=Order&a=add_order_piece&accessToken="+BaseActivity.currentActivity.getToken()+"&store_id="+BaseActivity.laundryStoreId;
			// goods is encoded as id:quantity pairs joined by &, taken from the quantity text
			// fields rather than from quantity1 and quantity2. For example, ids 7 and 9 with texts
			// 2 and 0 give "7:2&9:0".
			NameValuePair []params = {
					new NameValuePair("word", remarkEdit.getText().toString()),
					new NameValuePair("address_id", selectedAddressId),
					new NameValuePair("get_time", pickupTime),
					new NameValuePair("goods", goodsId1+":"+quantityEdit.getText().toString()+"&"+goodsId2+":"+quantityEdit2.getText().toString()),
			};
			AppUtils.showLoadingDialog(getActivity(), "正在加载...");
			new HttpPoster(200, getActivity(), url, params, new ResultCallback() {
				@Override
				public void callback(final String result) {
					Log.e("tag", "订单添加返回："+result);
					AppUtils.dismissLoadingDialog();
					// Success and failure both toast the server msg, and the early return leaves
					// the form unchanged. An unparsable reply shows a fixed text instead of being
					// logged.
					try {
						JSONObject res = new JSONObject(result);
						if(res.getBoolean("done")) {
							AppUtils.showToast(getActivity(), res.getString("msg"));
							return;
						}
						AppUtils.showToast(getActivity(), res.getString("msg"));
					} catch (JSONException e) {
						AppUtils.showToast(getActivity(), "正在维护，请稍后再试！");
					}
				};
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Counters changed by the plus and minus buttons. They start at 1, and the minus handlers stop
	 * them at 0.
	 */
	private int quantity1 = 1;
	private int quantity2 = 1;
	public LinearLayout bookTimeLayout;
	public LinearLayout bookRemarkLayout = null;
	public EditText quantityEdit = null;
	public TextView ellipsizeText = null;
	public LinearLayout ellipsizeLayout = null;
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			getActivity().finish();
			break;
		// This opens the add-address screen without requesting a result, unlike the empty-address
		// text. A new address can then appear only through the reload on resume, which adds
		// addresses only while the list is empty.
		case R.id.ok:
			AppUtils.startActivityWithExtras(getActivity(), null, AddAddress.class);
			break;
		case R.id.address_null:
			intent = new Intent();
			intent.setClass(getActivity(), AddAddress.class);
			// Request code 1; onActivityResult ignores the request code and checks only for result
			// code 1.
			startActivityForResult(intent, 1);
			break;

		case R.id.book_time:
			showTimePicker();
			break;
		case R.id.ok_time:
			// Clearing both labels before opening the picker makes a cancel reset them to today
			// and the first slot.
			timeText.setText("");
			dayText.setText("");
			timeSlot = "08:00-10:00";
			dateString = String.valueOf((month+1))+"月"+String.valueOf(dayOfMonth)+"日";
			showTimePicker();
			break;
			
		case R.id.minus:
			// quantity1 stops at 0, and the field is rewritten even when the count is unchanged.
			if(quantity1 > 0) {
				quantity1--;
			}
			quantityEdit.setText(String.valueOf(quantity1));
			break;
		case R.id.plus:
			quantity1++;
			quantityEdit.setText(String.valueOf(quantity1));
			break;
		case R.id.check_address:
			// Submission is blocked only when both counters are 0, so one bag of either goods is
			// enough. The counters, not the edited texts, decide this.
			if(quantity1 == 0 && quantity2 == 0) {
				AppUtils.showToast(getActivity(), "数量不能小于1袋");
			} else {
				submitOrder();
			}
			break;
		case R.id.minus2:
			// Unlike minus, minus2 rewrites its field only when the count actually changes.
			if(quantity2 > 0) {
				quantity2--;
				quantityEdit2.setText(String.valueOf(quantity2));
			}
			break;
		case R.id.plus2:
			quantity2++;
			quantityEdit2.setText(String.valueOf(quantity2));
			break;
		default:
			break;
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 carries an Address under the extra key address. It is appended and the
		// adapter is set again so the list redraws. Any other code, such as the cancelled result
		// of a back press, changes nothing.
		if (resultCode == 1) {
			emptyAddressText.setVisibility(View.GONE);
			addressList.setVisibility(View.VISIBLE);
			checkAddressButton.setVisibility(View.VISIBLE);
			Address address = (Address) data.getExtras().get("address");
			addresses.add(address);
			addressList.setAdapter(addressAdapter);
		}
	}
}
