/*
 * Runs a booking screen where the user chooses a saved address, a pickup day and two-hour slot,
 * and a bag count, then posts an order. Each onResume calls refresh, which rebinds the views
 * through initViews and then requests the address list, whose JSON reply parseAddresses turns into
 * rows for AddressAdapter. Listener classes outside the activity reach its state through the
 * public fields and the static accessors, such as setSelectedAddressId. submitOrder reads the day
 * and time texts, the selected address id and the quantity text.
 */
package com.galdetor.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import unnamed.ErrorLogger;
import unnamed.Address;
import unnamed.BookAddressSelectListener;
import unnamed.TimeWheelScrollListener;
import unnamed.DayWheelScrollListener;
import unnamed.TimeConfirmListener;
import unnamed.TimeCancelListener;
import unnamed.OrderResponseCallback;
import unnamed.HttpPoster;
import unnamed.HttpGetter;
import unnamed.AppUtils;
import unnamed.BookAddressCallback;

public class BookActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Set in onCreate and passed as the context for dialogs, toasts, adapters and HTTP helpers, so
	 * it refers to the most recently created BookActivity.
	 */
	public static BookActivity instance=null;
	
	public TextView okView=null;
	public LinearLayout remarkLayout=null;
	
	public TextView tipText=null;
	public EditText quantityEdit=null;
	
	public RelativeLayout homeLayout=null;
	public LinearLayout tipLayout=null;
	Calendar calendar=Calendar.getInstance();   
	private int month=calendar.get(Calendar.MONTH);
	private int day=calendar.get(Calendar.DATE);
	/**
	 * Default date label built once from today's date; Calendar.MONTH is zero-based, hence
	 * month+1, so March 5 gives "3月5日". The ok_time case rebuilds the same label from these
	 * fields.
	 */
	public String dateText=new StringBuilder(String.valueOf(month+1)).append("月").append(String.valueOf(day)).append("日").toString(); 
	public String timeSlot="08:00-10:00";
	
	public MyListView addressList=null;
	private ArrayList<Address> addresses=null;
	private AddressAdapter addressAdapter=null;
	/**
	 * loadAddresses shows the loading dialog only while this is 0; getLoadStatus exposes it to
	 * listener classes.
	 */
	private int loadStatus=0;
	/**
	 * An empty string means no address has been chosen, and submitOrder refuses to post while it
	 * stays empty.
	 */
	private String selectedAddressId="";
	
	private ImageView imageView=null;
	
	// Static accessors used by the listener classes
	public static int getLoadStatus(BookActivity bookActivity) {
		return bookActivity.loadStatus;
	}

	public static void setSelectedAddressId(BookActivity bookActivity,String selectedaddressId) {
		bookActivity.selectedAddressId = selectedaddressId;
	}
	
	public static ImageView getImageView(BookActivity bookActivity) {
		return bookActivity.imageView;
	}

	public static void setImageView(BookActivity bookActivity,ImageView imageview) {
		bookActivity.imageView =imageview;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.book_home);
		instance=this;
	}
	
	/**
	 * Runs on every onResume, so returning from AddAddress rebuilds the views and an empty address
	 * list before reloading from the server.
	 */
	public void refresh(){
		initViews();
		tipText.setFocusable(true);
		loadAddresses();
	}

	public Button addressButton=null;	
	public void initViews()
	{
		backButton=(Button)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		plusButton=(ImageView)findViewById(R.id.plus);
		plusButton.setOnClickListener(this);
		minusButton=(ImageView)findViewById(R.id.minus);
		minusButton.setOnClickListener(this);
		emptyAddressText=(TextView)findViewById(R.id.address_null);
		tipText=(TextView)findViewById(R.id.ellipsize_text);
		tipLayout=(LinearLayout)findViewById(R.id.ellipsize);
		okView=(TextView)findViewById(R.id.ok);
		okView.setOnClickListener(this);
		bookTimeLayout=(LinearLayout)findViewById(R.id.book_time);
		bookTimeLayout.setOnClickListener(this);
		okTimeLayout=(LinearLayout)findViewById(R.id.ok_time);
		okTimeLayout.setOnClickListener(this);
		remarkLayout=(LinearLayout)findViewById(R.id.book_remark);
		remarkEdit=(EditText)findViewById(R.id.book_edit);
		quantityEdit=(EditText)findViewById(R.id.book_text);
		homeLayout=(RelativeLayout)findViewById(R.id.home);
		dayText=(TextView)findViewById(R.id.text_day);
		timeText=(TextView)findViewById(R.id.text_time);
		addressList=(MyListView)findViewById(R.id.list);
		// A fresh list each time means parseAddresses appends to an empty list rather than
		// duplicating rows from an earlier load.
		addresses=new ArrayList<Address>();
		// The adapter is attached to addressList only in parseAddresses, and only when at least
		// one address was parsed.
		addressAdapter=new AddressAdapter(instance, addresses, true);
		addressAdapter.setOnAddressClickListener(new BookAddressSelectListener(this));
		addressButton=(Button)findViewById(R.id.check_address);
		addressButton.setOnClickListener(this);
	}	
	
	private ImageView plusButton;
	private ImageView minusButton;
	
	public LinearLayout bookTimeLayout;
	public LinearLayout okTimeLayout;	
	public TextView timeText;
	public TextView dayText;
	
	private TextView emptyAddressText=null;
	
	public void loadAddresses(){
		// The city id and token come from BaseActivity's getCity and getToken, and the reply is
		// handled by BookAddressCallback.
		String url="https://laundry.example/index.php?m=Address&city_id="+getCity().getId()+"&accessToken="+getToken();
		if(loadStatus==0)AppUtils.showLoadingDialog(instance, "正在加载...");
		new HttpGetter(instance, url, new BookAddressCallback(this));
	}
	
	/**
	 * Expects a boolean "done". When it is true, the reply must also hold a "tip" object and an
	 * "address" array whose items carry every key read below. A missing key throws JSONException,
	 * which is only logged, so addresses parsed before the failure stay in the list.
	 */
	public void parseAddresses(String json){
		try {
			JSONObject object=new JSONObject(json);
			Boolean done=object.getBoolean("done");
			if(done)
			{
				JSONObject tipObject=object.getJSONObject("tip");
				String content=tipObject.getString("content");
				Boolean istip=tipObject.getBoolean("is_tip");
				if(istip){
					tipLayout.setVisibility(View.VISIBLE);
					tipText.setText(content);
				}else{
					tipLayout.setVisibility(View.GONE);
				}
				
				JSONArray array=object.getJSONArray("address");
				for(int i=0;i<array.length();i++){
					JSONObject item=array.getJSONObject(i);
					String id=item.getString("id");
					String realName=item.getString("real_name");
					String addTime=item.getString("add_time");
					String address=item.getString("address");
					String tel=item.getString("tel");
					
					String cityId=item.getString("city_id");
					String regionId=item.getString("region_id");
					String cityName=item.getString("city_name");
					String regionName=item.getString("region_name");
					
					Address address_=new Address(id, realName, addTime, cityName,regionName,address, tel, cityId, regionId); 
					addresses.add(address_);
				}
				
				// An empty array leaves the list and the check_address button as the layout set
				// them, and the empty-address text stays visible.
				if(addresses.size()>0){
					addressList.setVisibility(View.VISIBLE);
					emptyAddressText.setVisibility(View.GONE);
					addressList.setAdapter(addressAdapter);
					addressButton.setVisibility(View.VISIBLE);
				}
				
			}else{
				// When done is false, the list and tip are hidden and the server's "msg" is shown
				// as a toast.
				addressList.setVisibility(View.GONE);
				tipLayout.setVisibility(View.GONE);
				AppUtils.showToast(instance, object.getString("msg"));
			}			
		} catch (JSONException e) {
			ErrorLogger.log(getApplicationContext(), "error", e);  
		}		
	}
	
	/**
	 * Moves a copy of today's date by fd days with roll, which wraps inside the same year without
	 * changing it, so fd=1 on Dec 31 yields "Jan 01". It then formats the date as "MMM dd" in the
	 * default locale and appends 日.
	 */
	public String formatDate(int fd) {
		Calendar calendar = (Calendar) Calendar.getInstance(Locale.US)
				.clone();
		calendar.roll(Calendar.DAY_OF_YEAR, fd);
		String datetext=new StringBuilder(String.valueOf(month+1)).append("月").append(String.valueOf(fd)).append("日").toString(); 
		String dateText= new SimpleDateFormat("MMM dd").format(calendar.getTime());
		return dateText+"日";
	}
	
    /**
     * Maps a time-wheel index to its slot, for example 3 to "14:00-16:00"; any index outside 0–4
     * falls back to the first slot.
     */
    public String getTimeSlot(int time){
    	String text = "08:00-10:00";
    	if(time == 0){
    		text = "08:00-10:00";
    	} else if(time == 1){
    		text = "10:00-12:00";
    	} else if(time == 2){
    		text = "12:00-14:00";
    	} else if(time == 3){
    		text = "14:00-16:00";
    	} else if(time == 4){
    		text = "16:00-18:00";
    	}
    	return text;
    }
    
	public void showTimePicker(){
		LayoutInflater inflater = LayoutInflater.from(instance);
		View view = inflater.inflate(R.layout.menu_time, null);
    	WheelView ampmWheel = (WheelView) view.findViewById(R.id.ampm);
    	// This order must match the indices in getTimeSlot, because the wheel position is the slot
    	// index.
    	ArrayWheelAdapter<String> ampmAdapter =
    	        new ArrayWheelAdapter<String>(this, new String[] {"08:00-10:00", "10:00-12:00", "12:00-14:00", "14:00-16:00", "16:00-18:00" });
    	ampmAdapter.setItemResource(R.layout.wheel_text_item);
    	ampmAdapter.setItemTextResource(R.id.text);    	
    	ampmWheel.addScrollingListener(new TimeWheelScrollListener(this));
    	ampmWheel.setViewAdapter(ampmAdapter);
    	ampmWheel.setDrawShadows(false);
    	
    	Calendar curr = Calendar.getInstance(Locale.US);
    	WheelView dayWheel = (WheelView) view.findViewById(R.id.day);
    	// The day wheel is built from the current date at the moment the picker opens.
    	DayArrayAdapter dayAdapter = new DayArrayAdapter(this, curr);
    	dayWheel.setViewAdapter(dayAdapter);
    	dayWheel.addScrollingListener(new DayWheelScrollListener(this));
    	dayWheel.setDrawShadows(false);    	
    	
        TextView okView=(TextView)view.findViewById(R.id.ok);
        okView.setOnClickListener(new TimeConfirmListener(this));
    	
        TextView cancelView=(TextView)view.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new TimeCancelListener(this));
    	
        // Kept in a public field so the popup can be reached outside this method after it is
        // shown.
        timePopup=new PopupWindow(view,ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		timePopup.setOutsideTouchable(true);
        timePopup.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);
		
		// The animation style is set after showAtLocation, and update() applies the changed popup
		// state.
		timePopup.setAnimationStyle(R.style.PopupAnimation);
		timePopup.update();
    }
    
    public PopupWindow timePopup;
    
	public EditText remarkEdit;
	
	public void submitOrder(){
		// Concatenates the day and time labels, so the result is empty only when both are empty,
		// as after the ok_time case clears them.
		String getTime=new StringBuilder(String.valueOf(dayText.getText().toString())).append(timeText.getText().toString()).toString(); 
		
		if (getTime.equals("")) {
			AppUtils.showToast(instance, "上门时间不能为空！");
		} else if(selectedAddressId.equals("")){
			AppUtils.showToast(instance, "请选择地址！");
		} else {
			String url="https://laundry.example/index.php?m=Order&a=add_order&accessToken="+getToken();
			String word=remarkEdit.getText().toString();
			String quantity=quantityEdit.getText().toString();
			// The quantity sent is the edit text's current contents, not the quantity counter, so
			// anything typed there is posted as-is.
			NameValuePair[] params={new NameValuePair("word",word),
					new NameValuePair("address_id",selectedAddressId),
					new NameValuePair("get_time",getTime),
					new NameValuePair("quantity",quantity)
			};
			AppUtils.showLoadingDialog(instance, "正在加载...");
			// The loading dialog shown just above stays up while OrderResponseCallback waits for
			// the reply.
			new HttpPoster(200, instance, url, params, new OrderResponseCallback(this));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}	
	
	public Button backButton;
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on view id: ok opens AddAddress, book_time and ok_time open the time picker,
		// and check_address submits the order.
		switch (v.getId()) {		
		case R.id.back:
			finish();
			break;
		case R.id.ok:
			AppUtils.startActivityWithExtras(instance, null, AddAddress.class);
			break;
		case R.id.book_time:
			showTimePicker();
			break;
		// Clears both labels and resets timeSlot and dateText to their defaults before reopening
		// the picker, so an earlier choice does not carry over.
		case R.id.ok_time:
			timeText.setText("");
			dayText.setText("");
			timeSlot = "08:00-10:00";
			dateText=new StringBuilder(String.valueOf(month+1)).append("月").append(String.valueOf(day)).append("日").toString(); 
			showTimePicker();
			break;
		case R.id.minus:
			// Keeps the counter within 1–3. At a bound it shows a toast and leaves the value
			// unchanged, but the edit text is rewritten either way, which overwrites a typed
			// value.
			if(quantity<=1)
			{
				AppUtils.showToast(instance, "数量不能小于1袋！");
			} else
			{
			quantity--;
			}
			quantityEdit.setText(String.valueOf(quantity));
			break;
		case R.id.plus:
			if(quantity>=3)
			{
				AppUtils.showToast(instance, "数量不能大于3袋！");
			} else
			{						                
			quantity++;
			}
			quantityEdit.setText(String.valueOf(quantity));
			break;
		case R.id.check_address:
			submitOrder();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Starts at 1 and is not reset by refresh, so the count survives a trip to AddAddress while
	 * the activity lives.
	 */
	private int quantity=1;
}
