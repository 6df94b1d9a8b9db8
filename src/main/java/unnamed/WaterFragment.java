/*
 * Water-delivery order screen. onCreateView checks login and the store id, then findViews binds
 * the widgets and initData creates the lists. Each onResume requests the goods, pay ways, sale
 * ways, slides, points and address, and GoodsResponseListener turns these into list entries and
 * radio buttons. Radio choices and the plus and minus buttons recompute bucket count, points used
 * and money in static fields that the listeners also use. A strong shake sends those values
 * through submitOrder, and while the fragment is started a scheduled task cycles the slide pager
 * every two seconds.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdetor.browser.MessageBrowser;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.main.LoginActivity;
import com.galdetor.water.WaterMineAddressActivity;
import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.httpclient.NameValuePair;

public class WaterFragment extends Fragment implements SensorEventListener,View.OnClickListener,RadioGroup.OnCheckedChangeListener{
   private View rootView;
   
   private RelativeLayout chooseAddressLayout;
   /**
    * The three groups get their buttons at run time from GoodsResponseListener through
    * addRadioButton, and all of their checked changes go to onCheckedChanged.
    */
   RadioGroup waterTypeGroup;
   RadioGroup payTypeGroup;
   RadioGroup discountGroup;
   List<ImageView>slideImages;
  
   private EditText scoreEdit;
   TextView allScoreText;
   TextView leftScoreText;
   private ImageView plusButton;
   private ImageView minusButton;
   private TextView totalText;
   private TextView allMoneyText;
   private ImageView scorePlus;
   private ImageView scoreMinus;
   private LinearLayout onceLayout;
   private EditText firstWaterEdit;
   public static int changeCount=0;
   private LinearLayout loginPromptLayout;
   
   TextBlock currentSaleWay;//一个优惠，包含三种属性
   List<TextBlock> saleWays;//优惠列表
   private RadioButton lastRadio;//当前添加的单选框
   
   TextPair currentPayWay;//一个支付方式
   List<TextPair> payWays;//支付方式列表
   private ScheduledExecutorService scheduler;
   private RequestQueue queue;
   
   RelativeLayout noAddressLayout;
   RelativeLayout userAddressLayout;
   TextView receiverText;
   TextView phoneText;
   TextView areaText;
   
   private Button actionButton;
   
   private ImageView payImage,payImage2,rechargeImage,rechargeImage2;
   /**
    * These page URLs are concatenated when the fragment object is built, so they keep the
    * waterStoreId of that moment. onClick opens them in MessageBrowser.
    */
   private final String carUrl="https://water-shop.example/index.php?m=Common&a=water_car&store_id="+BaseActivity.waterStoreId;
   private final String pointUrl="https://water-shop.example/index.php?m=Common&a=water_point&store_id="+BaseActivity.waterStoreId;//积分规则
   private final  String priceUrl="https://water-shop.example/index.php?m=Common&a=water_price&store_id="+BaseActivity.waterStoreId;//收费说明
   private final String wayUrl="https://water-shop.example/index.php?m=Common&a=water_way&store_id="+BaseActivity.waterStoreId;
   List<ArticleInfo> goodsList;//送水商品列表
  /**
   * The order values are static, so they are shared by every instance and outlive a recreated
   * fragment. GoodsResponseListener writes totalPoints, pointsText and addressId directly.
   */
  static int totalPoints;//总积分
  private static int usedPoints;//使用积分
  static String pointsText;//总积分
  private static Float unitPrice=0.0f;//单价
  /**
   * pointsPerUnit starts at 1 so that the maxScore division in score_plus works before any goods
   * is chosen; after a choice it holds that goods' need_point.
   */
  private static int pointsPerUnit=1;//单位积分
  private static int scoreInput=0;//积分输入
  private static int bookCount = 0;// 默认送水单位
  private static EditText bookEdit;
  private String bookCountText;// 送水单位
 /**
  * quantity is bookCount minus scoreInput, the number of units paid with money rather than with
  * points.
  */
 private static int  quantity = 0;// 送水数量，有积分扣除
 private static  String goodsId;//商品id
 private static  String wordText;//备注
 static String  addressId;//地址id
 private static int remainingPoints;//剩余积分
 private static int firstWaterCount;//首次收水数量
 public static int state=0;//状态
 /**
  * Set in onCreateView. The listeners and the radio-button and image helpers take their Activity
  * from it.
  */
 static WaterFragment instance=null;

private Float totalMoney;
private static int reserved;
private static int spare;
	
  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		    // instance is assigned before anything else so that code running later from this view
		    // can reach the fragment.
		    instance=this;
		    rootView=inflater.inflate(R.layout.water_frag, container, false);
		    loginPromptLayout = (LinearLayout)rootView.findViewById(R.id.gotologin_water);
		    loginPromptLayout.setOnClickListener(this);
		    // The login prompt hides only when the current activity reports a login and holds a
		    // non-empty token, which loadGoods and submitOrder put in their URLs.
		    if(BaseActivity.currentActivity.getLogin()&&!TextUtils.isEmpty(BaseActivity.currentActivity.getToken()))
		    {
		    	 loginPromptLayout.setVisibility(View.GONE);
		    }else{
		    	 loginPromptLayout.setVisibility(View.VISIBLE);
		    }
		    // With no store id only a toast is shown. findViews is skipped, so goodsList stays
		    // null and onResume never loads goods.
		    if(BaseActivity.waterStoreId==null){
		    	  AppUtils.showToast(getActivity(), "网络错误");
		    }else{
		    	 // A store id of "0" closes the hosting activity; findViews is not run in that
		    	 // case either.
		    	 if(BaseActivity.waterStoreId.equals("0")){
		    		   AppUtils.showToast(getActivity(), "对不起，该地区尚未开放此服务！");
		    		   getActivity().finish();
		    	 }
		    	 else{
		  	       findViews();
		  	      
		    	 }
		    }
		    return rootView;
	}
	
	
	private void findViews() {
		chooseAddressLayout=(RelativeLayout)rootView.findViewById(R.id.choose_address);
		chooseAddressLayout.setOnClickListener(this);
		waterTypeGroup=(RadioGroup)rootView.findViewById(R.id.water_type_group);
		waterTypeGroup.setOnCheckedChangeListener(this);
		payTypeGroup=(RadioGroup)rootView.findViewById(R.id.pay_type_group);
		payTypeGroup.setOnCheckedChangeListener(this);
		discountGroup=(RadioGroup)rootView.findViewById(R.id.youhui_group);
		discountGroup.setOnCheckedChangeListener(this);
		pager=(ViewPager)rootView.findViewById(R.id.water_vp);
		scoreEdit=(EditText)rootView.findViewById(R.id.score_text);
		allScoreText=(TextView)rootView.findViewById(R.id.all_score_text);
		leftScoreText=(TextView)rootView.findViewById(R.id.left_score_text);
		plusButton=(ImageView)rootView.findViewById(R.id.plus);
		plusButton.setOnClickListener(this);
		minusButton=(ImageView)rootView.findViewById(R.id.minus);
		minusButton.setOnClickListener(this);
		totalText=(TextView)rootView.findViewById(R.id.show_total);
		bookEdit=(EditText)rootView.findViewById(R.id.book_text);
		allMoneyText=(TextView)rootView.findViewById(R.id.all_money_text);
		scorePlus=(ImageView)rootView.findViewById(R.id.score_plus);
		scorePlus.setOnClickListener(this);
		scoreMinus=(ImageView)rootView.findViewById(R.id.score_minus);
		scoreMinus.setOnClickListener(this);
		onceLayout=(LinearLayout)rootView.findViewById(R.id.once);
		firstWaterEdit=(EditText)rootView.findViewById(R.id.first_water);
		noAddressLayout=(RelativeLayout)rootView.findViewById(R.id.no_address_rela);
		userAddressLayout=(RelativeLayout)rootView.findViewById(R.id.usr_water_address);
		receiverText=(TextView)rootView.findViewById(R.id.shouhuoren);
		phoneText=(TextView)rootView.findViewById(R.id.water_phone);
		areaText=(TextView)rootView.findViewById(R.id.area); 
		// initData reads bookEdit and scoreEdit, so it must run after both are bound.
		initData();
		
		
	
		
		pager.setOnPageChangeListener(new PageChangeListener());
	    // sensorManager is set only here. onResume and onPause check it for null because findViews
	    // may never run.
	    sensorManager=(SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);
	    vibrator=(Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
	 
	    payImage=(ImageView)rootView.findViewById(R.id.bill_pay_image);
	    payImage.setOnClickListener(this);
	    rechargeImage=(ImageView)rootView.findViewById(R.id.bill_recharge_image);
	    rechargeImage.setOnClickListener(this);
	    payImage2=(ImageView)rootView.findViewById(R.id.bill_pay_image2);
	    payImage2.setOnClickListener(this);
	    rechargeImage2=(ImageView)rootView.findViewById(R.id.bill_recharge_image2);
	    rechargeImage2.setOnClickListener(this);
	}


	/**
	 * Creates the empty lists that GoodsResponseListener fills and seeds the counts from the
	 * layout's initial texts.
	 */
	private void initData() {
		this.goodsList=new ArrayList<ArticleInfo>();
		this.payWays=new ArrayList<TextPair>();
		this.slideImages=new ArrayList<ImageView>();
		this.saleWays=new ArrayList<TextBlock>();
		// Three dot views, indexed by pager position, mark the current slide.
		this.dotViews=new ArrayList<View>();
		dotViews.add(rootView.findViewById(R.id.v_dot0));
		dotViews.add(rootView.findViewById(R.id.v_dot1));
		dotViews.add(rootView.findViewById(R.id.v_dot2));
	    // Integer.decode requires both edit texts to start with integer text from the layout, or a
	    // NumberFormatException is thrown here.
	    bookCount= Integer.decode(bookEdit.getText().toString());
	    scoreInput=Integer.decode(scoreEdit.getText().toString());
	    quantity=bookCount-scoreInput;
	}
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * lastPosition remembers the highlighted dot, so each selection changes only two
		 * backgrounds.
		 */
		private int lastPosition=0;//上一次被选中位置的下标
		@Override
		public void onPageSelected(int position) {
			// AutoScrollTask also reads and advances pageIndex, so after a manual swipe the
			// automatic scrolling continues from the swiped page.
			pageIndex=position;
			Log.e("s",pageIndex+ "");
			
			// 设置底部小点选中状态
			dotViews.get(lastPosition).setBackgroundResource(
					R.drawable.dot_normal);
			dotViews.get(position)
					.setBackgroundResource(R.drawable.dot_focused);
			lastPosition=position;
		}

		@Override
		public void onPageScrollStateChanged(int i) {

		}

		@Override
		public void onPageScrolled(int i, float f, int i1) {

		}

	}
	 @Override
		public void onStart() {
			super.onStart();
			// 当Activity显示出来后，每两秒钟切换一次图片显示
			scheduler = Executors.newSingleThreadScheduledExecutor();
			// The first switch comes after 1 second and later switches every 2 seconds. A new
			// executor is made on each onStart because onStop's shutdownNow leaves the old one
			// unusable.
			scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 2, TimeUnit.SECONDS);
		}

		@Override
		public void onStop() {
			super.onStop();
			// 当Activity不可见的时候停止切换
			scheduler.shutdownNow();

		}
	@Override
	public void onResume() {
		super.onResume();
		if (sensorManager != null) {// 注册监听器
			sensorManager.registerListener(this, sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		// goodsList is non-null only after findViews ran, so no request is made when the store id
		// was missing or "0".
		if (goodsList != null) loadGoods();	
	}

	@Override
	public void onPause() {
			super.onPause();
			if (sensorManager != null)
			{// 取消监听器
				// Unregistering while paused stops shakes from submitting orders when the screen
				// is not in front.
				sensorManager.unregisterListener(this);
	}
    }
	private void loadGoods() {
		// The queue is created on first use and shared with loadImage.
		if(queue==null) queue=Volley.newRequestQueue(instance.getActivity());
		String url="https://water-shop.example/index.php?m=WaterOrder&a=goods_info&accessToken="+BaseActivity.currentActivity.getToken()+"&store_id="+BaseActivity.waterStoreId;
		Log.e("TAG","loading goods");
		// Either GoodsResponseListener or GoodsErrorListener closes this dialog.
		AppUtils.showLoadingDialog(getActivity(), "正在加载...");
	    JsonObjectRequest request=new JsonObjectRequest(JsonObjectRequest.Method.GET,
				url, null, new GoodsResponseListener(this),
				new GoodsErrorListener(this));
	    queue.add(request);
	}
	final void loadImage(String url, ImageView imageView) {
		if(queue==null) queue=Volley.newRequestQueue(instance.getActivity());
		// With the default sizeOf, LruCache counts entries, so this cache holds up to 20 bitmaps.
		// Each call builds its own cache and ImageLoader.
		LruCache<String, Bitmap> lru = new LruCache<>(20);
		LruImageCache lruCache=new LruImageCache(this,lru);
		ImageLoader imageLoader = new ImageLoader(queue, lruCache);
		// The same drawable is shown while loading and on failure.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.no_address,R.drawable.no_address);
		imageLoader.get(url, listener);
	}
	/**
	 * The int overload tags goods buttons with their goodsList index.
	 */
	public void addRadioButton(ViewGroup group,String text,int tag){
		lastRadio=new RadioButton(instance.getActivity());
		lastRadio.setText(text);
		lastRadio.setTag(tag);
		group.addView(lastRadio);
	}
	/**
	 * The String overload tags pay and sale buttons with the server's ids.
	 */
	public void addRadioButton(ViewGroup group,String text,String tag){
		lastRadio=new RadioButton(instance.getActivity());
		lastRadio.setText(text);
		lastRadio.setTag(tag);
		group.addView(lastRadio);
	}
	
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both counts are re-read from the edit texts on every change, with empty text read as 0.
		// Any other non-numeric text throws.
		bookCount= bookEdit.getText().toString().equals("")?0:Integer.parseInt(bookEdit.getText().toString());
		scoreInput=scoreEdit.getText().toString().equals("")?0:Integer.parseInt(scoreEdit.getText().toString());
		switch (group.getId()) {
		case R.id.water_type_group:
			RadioButton tempButton = (RadioButton)group.findViewById(checkedId);
			String tag=tempButton.getTag().toString();
			// The tag is the goodsList index set by GoodsResponseListener.
			int i=Integer.decode(tag);
			ArticleInfo good=goodsList.get(i);
			// Example: price "5.0", need_point "10", bookCount 3, scoreInput 1 and totalPoints 25
			// give usedPoints 10, a total of 15.0, remaining points 15, quantity 2 and money 10.0.
			unitPrice=Float.valueOf(good.getPrice());//获取单位送水价格
			pointsPerUnit=Integer.decode(good.getNeedPoint());//积分兑换水价
			usedPoints=pointsPerUnit*scoreInput;//使用积分
			goodsId=good.getGoodsId();
			Log.e("singal",pointsPerUnit+"");
			// totalText shows the full price. allMoneyText shows only the price of the units not
			// covered by points.
			totalText.setText(unitPrice*bookCount+"");//总共送水价格
			remainingPoints = totalPoints - usedPoints;// 剩余积分
			leftScoreText.setText(""+remainingPoints);//设置剩余积分
			quantity=bookCount-scoreInput;
			totalMoney=(quantity*unitPrice);
			allMoneyText.setText(totalMoney+"");
			break;
		case R.id.pay_type_group:
			  RadioButton payButton = (RadioButton)group.findViewById(checkedId);
		      String payButtonString=payButton.getTag().toString();
		      // The pay tag is the server's pay_way string, and decoding it requires that string
		      // to be numeric.
		      int k=Integer.decode(payButtonString);

			break;
		case R.id.youhui_group:
			// Any discount choice resets the order to 10 units with no points and recomputes both
			// totals with the current unitPrice.
			bookCount=10;
			scoreInput=0;
			bookEdit.setText(bookCount+"");//设置送水桶数
			scoreEdit.setText(scoreInput+"");//设置积分使用
			totalText.setText(unitPrice*bookCount+"");//总共送水价格
			totalMoney=(unitPrice*(bookCount-scoreInput));
			allMoneyText.setText(totalMoney+"");
			quantity=bookCount-scoreInput;
			RadioButton radio = (RadioButton)group.findViewById(checkedId);
			String index=radio.getTag().toString();
			int j=Integer.decode(index);
			// A sale tag of 2 shows the first-delivery input and makes it clickable. onShake uses
			// that clickability to decide whether a first-delivery count is required.
			if(j==2){
				onceLayout.setVisibility(View.VISIBLE);
				onceLayout.setClickable(true);
			}else{
				Log.e("change",changeCount+"");
				onceLayout.setVisibility(View.GONE);
				onceLayout.setClickable(false);
				firstWaterCount=0;
			}	
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gotologin_water:
			AppUtils.startActivityWithExtras(getActivity(), null, LoginActivity.class);
			 break;
		case R.id.minus:
			// The guard keeps bookCount at or above scoreInput, so quantity never goes negative.
			// For example, bookCount 3 with scoreInput 1 drops to 2 with quantity 1, while
			// bookCount 1 with scoreInput 1 is left unchanged.
			if(bookCount>0&&scoreInput<bookCount){
				bookCount--;
				bookCountText=bookCount+"";
				bookEdit.setText(bookCountText);//设置送水桶数
				totalText.setText(unitPrice*bookCount+"");//总共送水价格
				quantity=bookCount-scoreInput;
				totalMoney=quantity*unitPrice;
				allMoneyText.setText(totalMoney+"");
			}
			break;
		case R.id.plus:
				// There is no upper limit here. The money total grows by unitPrice with each
				// click.
				bookCount++;
				bookCountText=bookCount+"";
				bookEdit.setText(bookCountText);
				totalText.setText(unitPrice*bookCount+"");
				quantity=bookCount-scoreInput;
				totalMoney=quantity*unitPrice;
				allMoneyText.setText(totalMoney+"");
			break;
		case R.id.bill_pay_image:
					// The four info images open their store pages in MessageBrowser, passing the
					// URL under the key "url".
					Bundle bundle=new Bundle();
					bundle.putString("url", priceUrl);
					AppUtils.startActivityWithExtras(getActivity(), bundle, MessageBrowser.class);
					
			break;
		case R.id.bill_recharge_image:
			Bundle bundle2=new Bundle();
			bundle2.putString("url", wayUrl);
			AppUtils.startActivityWithExtras(getActivity(), bundle2, MessageBrowser.class);
			
    break;
		case R.id.bill_pay_image2:
			Bundle bundle3=new Bundle();
			bundle3.putString("url", pointUrl);
			AppUtils.startActivityWithExtras(getActivity(), bundle3, MessageBrowser.class);
			
    break;
		case R.id.bill_recharge_image2:
			Bundle bundle4=new Bundle();
			bundle4.putString("url", carUrl);
			AppUtils.startActivityWithExtras(getActivity(), bundle4, MessageBrowser.class);
			
    break;
		case R.id.choose_address://跳转地址选择
			// The chosen address shows up when onResume reloads goods and GoodsResponseListener
			// refreshes the address views.
			AppUtils.startActivityWithExtras(getActivity(), null, WaterMineAddressActivity.class);
			Log.e("add","添加地址");
			break;
		
		case R.id.score_minus:
			// Points need a goods choice first, because pointsPerUnit and unitPrice come from the
			// chosen goods.
			if(this.waterTypeGroup.getCheckedRadioButtonId()==-1){
				
				AppUtils.showToast(getActivity(), "请选择先送水类型");
			}else{
				if(this.scoreInput>0){
					scoreInput--;
					this.scoreEdit.setText(scoreInput+"");
					// totalPoints is decoded again from the last loaded pointsText before the
					// remaining points are recomputed.
					totalPoints= Integer.decode(this.pointsText);//总积分
					usedPoints=pointsPerUnit*scoreInput;//积分使用
					remainingPoints = totalPoints -usedPoints ;// 剩余积分
					this.leftScoreText.setText(""+remainingPoints);//设置剩余积分
					quantity = bookCount - scoreInput;
					totalMoney = quantity * unitPrice;
					allMoneyText.setText(totalMoney+"");
				}
				
			}
			
			break;
		case R.id.score_plus:
			// maxScore is computed before the selection check. Example: totalPoints 25 and
			// pointsPerUnit 10 give maxScore 2; from scoreInput 1 with bookCount 3, the click
			// raises it to 2, uses 20 points and leaves 5.
			int maxScore=totalPoints/pointsPerUnit;
			Log.e("max",maxScore+"");
			if(this.waterTypeGroup.getCheckedRadioButtonId()==-1){
				AppUtils.showToast(getActivity(), "请选择先送水类型");
			}else{
					// scoreInput may not exceed what the points can cover or the units ordered.
					if(scoreInput<maxScore&&scoreInput<bookCount){
						scoreInput++;
						usedPoints=scoreInput*pointsPerUnit;
						 remainingPoints=totalPoints-usedPoints;
						
						if(remainingPoints>=0){
							this.leftScoreText.setText(""+remainingPoints);
							this.scoreEdit.setText(scoreInput+"");
							quantity=bookCount-scoreInput;
							this.allMoneyText.setText((quantity*unitPrice)+"");
						}else{
							Log.e("left", remainingPoints+"");
							// 积分不足：退回这次加上的积分
							scoreInput--;
							usedPoints-=pointsPerUnit;
							remainingPoints+=pointsPerUnit;
							AppUtils.showToast(getActivity(), "对不起，积分不足！");
						}
					}
					
			}
			break;

		default:
			break;
		}

		
	}
	//传感器设置
	private SensorManager sensorManager;
	private Vibrator vibrator;
	private final int shakeThreshold=19;
	private final int vibrateMillis=300;
	private boolean justShook=false;
	/**
	 * After a detected shake the next sensor event is dropped, so a single movement does not
	 * trigger twice from two consecutive readings.
	 */
	public void onSensorChanged(SensorEvent event){
		if (justShook) {
			justShook = false;
					return;
				}
		
				float x = event.values[0];
		
				float y = event.values[1];
		
				// Accelerometer values are in m/s². A shake is any reading whose x or y magnitude
				// exceeds shakeThreshold.
				if (Math.abs(x) > shakeThreshold || Math.abs(y) > shakeThreshold) {
		
					justShook = true;
		
					vibrator.vibrate(vibrateMillis);
		
			onShake();
		}
		}
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			/* 加速度传感器精度变化 */
		}
			public void onShake(){
				// onceLayout is clickable only after the discount with tag 2 has been chosen, and
				// then a first-delivery count above 0 is required.
				if (onceLayout.isClickable()){//首次送水
					String waterCount=this.firstWaterEdit.getText().toString();
					// Empty text counts as 0, so both empty input and an explicit 0 lead to the
					// prompt.
					firstWaterCount=waterCount.equals("")?0:Integer.parseInt(waterCount);
					if(waterCount.equals("")||(firstWaterCount==0)){
						AppUtils.showToast(getActivity(), "请输入首次送水数量");
					}else{
						if(this.waterTypeGroup.getCheckedRadioButtonId()==-1){
							AppUtils.showToast(getActivity(), "请输入送水类型");
						}else{
							submitOrder();
						}
					}
					Log.e("first", firstWaterCount+"");
				}else{
					// Outside the first-delivery case firstWaterCount is sent as 0.
					firstWaterCount=0;
					if(this.waterTypeGroup.getCheckedRadioButtonId()==-1){
						AppUtils.showToast(getActivity(), "请输入送水类型");
					}else{
						submitOrder();
					}
				}	
			}
			/**
			 * Sends the current static order state as form values: quantity is the units paid with
			 * money, quantity_twice the units paid with points, point_water the points left and
			 * water_current the first-delivery count.
			 */
			public void submitOrder(){
				
				String url="https://water-shop.example/index.php?m=WaterOrder&a=add_order&accessToken="+BaseActivity.currentActivity.getToken();
				NameValuePair[] values={new NameValuePair("store_id",BaseActivity.waterStoreId),new NameValuePair("goods_id",goodsId),
						new NameValuePair("word",wordText),new NameValuePair("quantity", quantity+""),
						new NameValuePair("quantity_twice", scoreInput+""),new NameValuePair("point_water", remainingPoints+""),
						new NameValuePair("water_current", firstWaterCount+""),new NameValuePair("address_id", addressId)};
				AppUtils.showLoadingDialog(getActivity(), "正在加载...");
				 // The reply goes to OrderResponseListener.callback, which closes the dialog
				 // opened above.
				 new HttpPoster(200, this.getActivity(), url, values, new OrderResponseListener(this));
				 
			}
		///////////////传感器结束
			
			
			private Handler pagerHandler = new PagerHandler(this);
			/**
			 * pager is bound in findViews. PagerHandler moves it, and AutoScrollTask uses it as
			 * its lock.
			 */
			ViewPager pager;
			private List<View> dotViews;
			int pageIndex=0;
			ImageView slideImage;
			/**
			 * 切换任务,切换每两秒切换一次
			 * 是切换任务
			 */
			private class AutoScrollTask implements Runnable {
			/**
			 * Runs on the scheduler thread, so it changes only pageIndex and leaves the view
			 * change to pagerHandler.
			 */
			@Override
			public void run() {
			synchronized (pager) {
			System.out.println("currentItem: " +pageIndex);
			// 图片尚未加载时不切换
			if (slideImages != null && slideImages.size() > 0) {
			// The index wraps around, so with 3 slides it goes from 2 back to 0.
			pageIndex = (pageIndex + 1) % slideImages.size();
			// The empty message only wakes PagerHandler, which reads pageIndex itself.
			pagerHandler.obtainMessage().sendToTarget();
			}
			}
			}
			}
		
  	
}
