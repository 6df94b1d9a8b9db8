/*
 * Runs the laundry home screen: it shows a map, works out the user's city, asks the server for
 * that city's home data and turns the reply into store ids, a status background, a rotating ad
 * text and a city list. onCreate binds the views first, then either reuses a saved city or starts
 * the location client, whose first fix saves the district and sends the home request.
 * parseHomeData turns a response string into state, filling the lists that bindViews creates, so
 * bindViews must run before any parse. The static accessors give helper classes outside this class
 * read and write access to this instance's private state. onClick sends each header, ad and order
 * control to its screen or popup.
 */
package com.galdetor.main;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.galdetor.adapters.CityIdAdapter;
import com.galdetor.browser.MessageBrowser;
import com.galdetor.browser.ProtocalBrowser;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.water.WaterActivity;
import com.galdetor.xiyi.R;
import com.galdetor.xiyibook.WashBaseActivity;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorLogger;
import unnamed.SettingItem;
import unnamed.WashHomeCallback;
import unnamed.WashDismissClickListener;
import unnamed.WashStatusCallback;
import unnamed.WashBannerTask;
import unnamed.WashPolicyClickListener;
import unnamed.WashHelpClickListener;
import unnamed.WashFeedbackClickListener;
import unnamed.RateClickListener;
import unnamed.WashPopupDismissListener;
import unnamed.WashWheelScrollListener;
import unnamed.WashConfirmClickListener;
import unnamed.HttpPoster;
import unnamed.HttpGetter;
import unnamed.AppUtils;

public class WashActivity extends BaseActivity implements View.OnClickListener {

	private String regionName, cityId;
	/**
	 * Set to the most recently created activity in onCreate; the rest of the class uses it as the
	 * context for dialogs, toasts, requests and navigation, so it must be set before startLocation
	 * runs.
	 */
	public static WashActivity instance = null;
	public TextView backText = null, adText, imageText = null, noticeText, hintText, titleText = null; // 文本

	public Button centerButton, rightButton = null, ok1Button, ok2Button = null; // 按钮

	/**
	 * adCount is reset from the slide list size on every parse; adIndex is only read and lowered
	 * here, in the ad click case.
	 */
	public int adCount, adIndex = 0;// 广告位总数，当前索引
	private View pushMenuView;
	private Handler handler;
	private PopupWindow pushMenuWindow;  
	/**
	 * Time of the last back press in milliseconds; starting at zero makes the first press always
	 * show the exit hint.
	 */
	private long lastBackTime = 0;
	/**
	 * Status from the last home response; 100 and 0 to 4 each pick a home background, and other
	 * values leave the background unchanged.
	 */
	private int orderStatus = 0;
	/**
	 * When true, every onResume calls checkOrderStatus; only setNeedStatusCheck changes it.
	 */
	private Boolean needStatusCheck = false;
	
	/**
	 * Static, so it lives past this instance; it holds either the saved preference or the district
	 * from the first location fix.
	 */
	private static String locationCity;
	private ArrayList<SettingItem> cityList = null, slideList = null;
	//百度地图
	public LocationReceiver locationListener = new LocationReceiver(); // 地理位置监听	
    public PopupWindow cityPopup;
	private ImageView headerImage;
	LocationClient locationClient;
	MapView mapView;
	BaiduMap baiduMap;
	private MyLocationConfiguration.LocationMode locationMode;
	BitmapDescriptor markerIcon;
	/**
	 * Makes the listener act only on the first fix (moving the map, saving the city, requesting
	 * data), even though the client keeps reporting every second.
	 */
	boolean firstLocation = true;

	//部分桌面属性
	public int pageIndex = 0;
	public RelativeLayout homeLayout = null;//页面布局
	public static String currentCityName;// 当前进入城市
	private String districtName = "张店区";// 默认地区

	/**
	 * These accessors read and write the given instance directly with no checks, so a null context
	 * throws NullPointerException.
	 */
	public static void setOrderStatus(WashActivity context, int status) {
		context.orderStatus = status;
	}
	public static void setNeedStatusCheck(WashActivity context, Boolean status) {
		context.needStatusCheck = status;
	}
	public static void setRegionName(WashActivity context, String name) {
		context.regionName = name;
	}
	public static void setCityId(WashActivity context, String id) {
		context.cityId = id;
	}
	public static String getRegionName(WashActivity context) {
		return context.regionName;
	}
	public static String getCityId(WashActivity context) {
		return context.cityId;
	}
	public static void setLocationCity(String city) {
		locationCity = city;
	}
	public static String getLocationCity() {
		return locationCity;
	}
	public static ArrayList<SettingItem> getCityList(WashActivity context) {
		return context.cityList;
	}
	public static ArrayList<SettingItem> getSlideList(WashActivity context) {
		return context.slideList;
	}
	public static PopupWindow getPushMenuWindow(WashActivity context) {
		return context.pushMenuWindow;
	}
	public static Handler getHandler(WashActivity context) {

		return context.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is set up before setContentView inflates the layout that holds the MapView.
		SDKInitializer.initialize(this.getApplicationContext());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wash_home_third);// 加载视图
		instance = this;
		// Logs only whether a token exists, never its value.
		Log.e("token", TextUtils.isEmpty(getToken()) ? "empty" : "set");
		startLocation();
	}

	/**
	 * Without a network, neither branch runs, so baiduMap and locationClient stay null; onDestroy
	 * checks both for that reason.
	 */
	public void startLocation() {
		bindViews();// 绑定布局控件
		if (AppUtils.isNetworkAvailable(instance)) {
			// A non-empty saved city skips location entirely and goes straight to the home
			// request.
			String savedCity = AppUtils.loadEncryptedPref("location", this);
			if(TextUtils.isEmpty(savedCity)){
				baiduMap = mapView.getMap();
		    	// 开启定位图层
		    	baiduMap.setMyLocationEnabled(true);

		    	// 定位初始化
		    	locationClient = new LocationClient(getApplicationContext());
		    	locationClient.registerLocationListener(locationListener);
		    	LocationClientOption option = new LocationClientOption();
		    	option.setOpenGps(true);
		    	option.setCoorType("bd09ll");
		    	// Asks for a fix every 1000 ms; firstLocation makes every fix after the first only
		    	// update the map marker.
		    	option.setScanSpan(1000);
		        option.setAddrType("all");
		    	locationClient.setLocOption(option);
		    	locationClient.start();
			}else{
				locationCity = savedCity;
				AppUtils.showLoadingDialog(instance, "正在加载...");
				requestHomeData(WashActivity.getLocationCity());
			}
			// The "times" counter is called with false here and in onResume, and with true when
			// the price list is opened.
			AppUtils.getOrIncrementCount("times",instance,false);
		} else {
			AppUtils.showToast(instance, "请先打开Wifi或数据连接！");
		}
	}

	public void bindViews() {
		mapView = (MapView) findViewById(R.id.bmapView);		
		centerButton = (Button) findViewById(R.id.button_center);
		centerButton.setOnClickListener(this);// 头中:订单
		rightButton = (Button) findViewById(R.id.button_right);
		rightButton.setOnClickListener(this);// 头右:送水
		backText = (TextView) findViewById(R.id.back_text);
		backText.setOnClickListener(this);// 头左:城市选择
		ok1Button = (Button) findViewById(R.id.ok1);
		ok1Button.setOnClickListener(this);// 价格表
		ok2Button = (Button) findViewById(R.id.ok2);
		ok2Button.setOnClickListener(this);// 弹出菜单
		adText = (TextView) findViewById(R.id.text_ad);
		adText.setOnClickListener(this);// 广告
		headerImage = (ImageView) findViewById(R.id.header);
		headerImage.setOnClickListener(this);// 头像
		// The lists are created here so parseHomeData can clear and fill them; calling bindViews
		// again would replace them and drop any loaded data.
		cityList = new ArrayList<SettingItem>();
		slideList = new ArrayList<SettingItem>();
		homeLayout = (RelativeLayout) findViewById(R.id.home);
		imageText = (TextView) findViewById(R.id.image_text);
		imageText.setOnClickListener(this);// 中心：洗衣下单
	}
	
	public void requestHomeData(String city) {//请求城市数据
		// The token goes in the query string and the city is posted as city_name; the reply goes
		// to a WashHomeCallback for this activity.
		String url = "https://laundry.example/index.php?m=Home&accessToken=" + getToken();
		NameValuePair[] pairs = { new NameValuePair("city_name", city) };
		new HttpPoster(200, instance, url, pairs, new WashHomeCallback(this));
	}
	
	/**
	 * When "done" is false nothing changes. A missing key or wrong type throws JSONException and
	 * stops partway, so fields set before that point stay set; the error is then logged and a
	 * toast is shown.
	 */
	public void parseHomeData(String response){
		try {
		   	JSONObject jsonObject = new JSONObject(response);
		   	boolean isLoadOK = jsonObject.getBoolean("done");// 获取通讯结果
		   	if (isLoadOK) {
		   		// 获取数据
				JSONArray jArray2 = jsonObject.getJSONArray("stores");
				// type_id "1" sets the laundry store id and "2" sets the water store id; other
				// types are skipped, and if a type repeats, the last store of that type wins.
				for(int i = 0;i < jArray2.length();i++){
					JSONObject jObject = jArray2.getJSONObject(i);
					String storeType =jObject.getString("type_id");
					if(storeType.equals("1")){
						BaseActivity.laundryStoreId = jObject.getString("store_id");
					}else if(storeType.equals("2")){
						BaseActivity.waterStoreId = jObject.getString("store_id");
					}
				}
				orderStatus = jsonObject.getInt("status");//订单状态
				// For example, status 2 shows the yishoujian background, 0 and 1 share
				// daishoujian, and 100 shows yijianxiadan.
				if(orderStatus == 100){
					homeLayout.setBackgroundResource(R.drawable.yijianxiadan);
				}else if(orderStatus == 0 || orderStatus == 1){
					homeLayout.setBackgroundResource(R.drawable.daishoujian);
				}else if(orderStatus == 2){
					homeLayout.setBackgroundResource(R.drawable.yishoujian);
				}else if(orderStatus == 3){
					homeLayout.setBackgroundResource(R.drawable.yiqingxi);
				}else if(orderStatus == 4){
					homeLayout.setBackgroundResource(R.drawable.zhengpaijian);
				}
				
				JSONObject classObject = jsonObject.getJSONObject("current_city");
				String currentCityId = classObject.getString("id")	;													
				currentCityName = classObject.getString("city_name");//当前进入的城市名				
				backText.setText(currentCityName);
				// Copies the server's city id into the item from getCity and stores it back
				// through setCity.
				SettingItem itemT = getCity();
				itemT.setId(currentCityId);
				setCity(itemT);
				
				// 显示幻灯数据					
				JSONArray jArray = jsonObject.getJSONArray("slides");
				// The slide list is rebuilt on every successful parse, so slides the server drops
				// disappear on refresh.
				slideList.clear();
				for(int i = 0;i < jArray.length();i++){
					JSONObject jObject = jArray.getJSONObject(i);
					String text =jObject.getString("content");
					Boolean clickable =jObject.getBoolean("is_click");
					String url=jObject.getString("url");
					SettingItem adItem = new SettingItem(text, clickable, url);
					slideList.add(adItem);
				}					
				adCount = slideList.size();// 广告条数
				// The handler is created only once, so the banner task is posted a single time,
				// however many parses follow (for example one after each onRestart).
				if(handler == null){
					handler = new Handler();
					handler.post(new WashBannerTask(this));
				}//轮播广告文字
				
				//服务信息
				JSONObject classObject2 = jsonObject.getJSONObject("goods");
				// This one price is stored on every city item built below.
				String goodsPrice = classObject2.getString("price");
				// 保存城市数据	
				if(cityList.size()==0){
					JSONArray jArray1 = jsonObject.getJSONArray("citys");
					for(int i = 0;i < jArray1.length();i++){
						JSONObject jObject = jArray1.getJSONObject(i);
						String city_id =jObject.getString("id");
						String city_name =jObject.getString("city_name");	
						SettingItem itemC = new SettingItem(goodsPrice, city_id, city_name);
						cityList.add(itemC);
					}
				}
			}
		} catch (JSONException e) {
			ErrorLogger.log(getApplicationContext(), "error", e);
            AppUtils.showToast(WashActivity.instance, "error");
		}
	}


	// 设置右上角弹出菜单及其点击事件
	public void showPushMenu(final Button button) {
		// A new view and window are built on each call, and the previous window reference is
		// overwritten.
		pushMenuView = WashActivity.instance.getLayoutInflater().inflate(R.layout.push_menu, null);
		TextView item1 = (TextView) pushMenuView.findViewById(R.id.push1);
		item1.setText("洗衣须知");
		item1.setVisibility(View.VISIBLE);
		item1.setOnClickListener(new WashPolicyClickListener(this));
		TextView item2 = (TextView) pushMenuView.findViewById(R.id.push2);
		item2.setText("常见问题");
		item2.setVisibility(View.VISIBLE);
		item2.setOnClickListener(new WashHelpClickListener(this));
		TextView item3 = (TextView) pushMenuView.findViewById(R.id.push3);
		item3.setText("意见反馈");
		item3.setVisibility(View.VISIBLE);
		item3.setOnClickListener(new WashFeedbackClickListener(this));
		TextView item4 = (TextView) pushMenuView.findViewById(R.id.push4);
		item4.setText("给我们评分");
		item4.setVisibility(View.VISIBLE);
		item4.setOnClickListener(new RateClickListener(this));
		pushMenuWindow = new PopupWindow(pushMenuView,
				ViewGroup.LayoutParams.WRAP_CONTENT,// 内容的尺寸宽
				ViewGroup.LayoutParams.WRAP_CONTENT);// 内容的尺寸高
		pushMenuWindow.setOnDismissListener(new WashPopupDismissListener(this));
		// 需要设置一下此参数，点击外边可消失
		pushMenuWindow.setBackgroundDrawable(new BitmapDrawable());
		pushMenuWindow.setAnimationStyle(R.anim.push_up_in);
		// Offsets of 120 and 150 are measured from the bottom-right corner of the window that
		// holds the button.
		pushMenuWindow.showAtLocation(button, Gravity.RIGHT | Gravity.BOTTOM, 120, 150);
		// Focus and outside touch are set after the window is shown, so the update() at the end is
		// what applies them to the visible window.
		pushMenuWindow.setFocusable(true);
		pushMenuWindow.setOutsideTouchable(true);
		pushMenuWindow.update();
	}

	/**
	 * 重新进入页面时刷新当前城市数据
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Uses currentCityName from the last successful parse; before any parse it is still null.
		requestHomeData(currentCityName);
	}

	/**
	 * 布局点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_text://城市选择
			showAddressPicker();
			break;
		case R.id.header://会员
			AppUtils.startActivityWithExtras(instance, null, MineActivity.class);
			break;
		case R.id.ok1://服务价格表
			AppUtils.getOrIncrementCount("times",instance,true);
			Intent intent = new Intent();
			intent.putExtra("url", "https://laundry.example/index.php?m=common&a=prices2");
			intent.setClass(instance, MessageBrowser.class);
			startActivity(intent);
			break;
		case R.id.button_right://送水
			AppUtils.startActivityWithExtras(instance, null, WaterActivity.class);
			break;
		case R.id.ok2://弹出菜单
			showPushMenu(ok2Button);
			break;
		case R.id.button_center://订单
			AppUtils.startActivityWithExtras(instance, null, OrderActivity.class);
			break;
		case R.id.image_text://洗衣下单
			// Ordering needs both the login flag and a non-empty token; otherwise a toast is shown
			// and the login screen opens.
			if(getLogin()==true&& !TextUtils.isEmpty(getToken())){
				// A "flag" count of 0 opens the policy page for the laundry store id from the last
				// response; any other value opens ordering directly.
				int indication =AppUtils.getOrIncrementCount("flag", instance, false);
				if(indication == 0){
					getCity();
					String url = "https://laundry.example/index.php?m=Common&a=policy&store_id="+BaseActivity.laundryStoreId;
					Intent mintent = new Intent();
					mintent.putExtra("url", url);
					mintent.setClass(instance, ProtocalBrowser.class);
					startActivity(mintent);	
				} else {
					AppUtils.startActivityWithExtras(instance, null, WashBaseActivity.class);
				}
			}else{
				AppUtils.showToast(instance, "您还没有登录，请先登录！");
				AppUtils.startActivityWithExtras(instance, null, LoginActivity.class);
			}
			break;
		case R.id.text_ad://广告详情
			// Traced: adIndex 3 opens slide 2 and sets adIndex to 2; adIndex 0 opens slide 0 and
			// leaves it unchanged.
			int index = 0;
			if(adIndex > 0){
				index = adIndex-1;
				adIndex = index;
			}
			// Stops here while no slides have loaded, before get() could throw.
			if(index >= slideList.size()){
				break;//幻灯数据未加载
			}
			SettingItem slideInfo = slideList.get(index);					
			if(slideInfo.getEnabled()){
				Intent item_intent = new Intent();
				item_intent.putExtra("url", slideInfo.getUrl());
				item_intent.setClass(instance, MessageBrowser.class);
				startActivity(item_intent);
			}//点击进入详情页
			break;
		default:			
			break;
		}
	}

	public void showAddressPicker() {
		final View root = LayoutInflater.from(instance).inflate(R.layout.menu_address, null);
		WheelView cityWheel = (WheelView) root.findViewById(R.id.day);
		// The wheel shows cityList as it is, which is empty until a response has been parsed.
		CityIdAdapter cityAdapter = new CityIdAdapter(this, cityList);
		cityAdapter.setItemResource(R.layout.wheel_text_item);
		cityAdapter.setItemTextResource(R.id.text);
		cityWheel.addScrollingListener(new WashWheelScrollListener(this));
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setDrawShadows(false);
		// 设置选项按钮、及其点击监听
		TextView ok = ((TextView) root.findViewById(R.id.ok));
		ok.setOnClickListener(new WashConfirmClickListener(this));
		TextView cancel = ((TextView) root.findViewById(R.id.cancel));
		cancel.setOnClickListener(new WashDismissClickListener(this));
		// 弹出窗口对象，参数：视图，宽、高
		cityPopup = new PopupWindow(root,
				ViewGroup.LayoutParams.FILL_PARENT,// 内容的尺寸宽
				ViewGroup.LayoutParams.WRAP_CONTENT);// 内容的尺寸高
		// 点击窗口外围是否消失
		cityPopup.setOutsideTouchable(true);
		// 在页面布局中居中显示
		cityPopup.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);
		// 设置弹出、隐藏的动画
		cityPopup.setAnimationStyle(R.style.PopupAnimation);
		// 更新PopupWindow
		cityPopup.update();
	}
	
    /**
     * 定位SDK监听函数
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // onDestroy sets mapView to null, so any fix that arrives after that is dropped here.
            if (location == null || mapView == null) return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);
            if (firstLocation) {
                firstLocation = false;
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // districtName takes the fix's city, while the district becomes the location city
                // below.
                districtName = location.getCity();
                MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(statusUpdate);
				// The district is what gets saved and posted as city_name, and having it saved
				// makes later launches skip location.
				WashActivity.setLocationCity(location.getDistrict());
				AppUtils.saveEncryptedPref("location", WashActivity.getLocationCity(), WashActivity.instance);
				AppUtils.showLoadingDialog(instance, "正在定位...");
				requestHomeData(WashActivity.getLocationCity());
            }
        }

        @Override
        public void onReceivePoi(BDLocation location) {
        }
    }
	@Override
	protected void onPause() {
		// Passes the pause on to the MapView before the activity itself pauses.
		mapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		AppUtils.getOrIncrementCount("times",instance,false);
		if(needStatusCheck){
			checkOrderStatus();
		}
	}
	@Override
	protected void onDestroy() {
		//退出时销毁定位
		if (locationClient != null) {
			locationClient.stop();
		}
    	// 关闭定位图层
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
    	mapView.onDestroy();
    	mapView = null;
		super.onDestroy();
	}
	public void checkOrderStatus() {
		String url = "https://laundry.example/index.php?m=Home&a=checkStatus&accessToken=" + getToken();
		new HttpGetter(instance, url, new WashStatusCallback(this));
	}//请求订单状态并回调

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Traced: a press at t=0 shows the hint, a press at t=1500 finishes and calls
			// System.exit(0), and a press at t=2500 would instead show the hint again.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds four items with ids 1 to 4, using the same labels as the popup menu.
		menu.add(0, 1, 0, "洗衣须知");
		menu.add(0, 2, 0, "常见问题");
		menu.add(0, 3, 0, "意见反馈");
		menu.add(0, 4, 0, "给我们评分");
		return true;
	}
}
