/*
 * Shows the user's profile page and sends its rows to other screens. Every onResume rebinds the
 * views and checks login state. When the user is logged in with a token, the profile is fetched
 * with HttpGetter, and MineDataCallback hands the reply to parseUserInfo, which fills in the name
 * and portrait and keeps a UserInfo for the info screen. For invitations, showInvitationDialog
 * opens a PasswordDialog whose listener can store a code through setInvitationCode for
 * submitInvitation to post. Callbacks reach private fields through the static accessors.
 */
package com.galdetor.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.mine.AddressActivity;
import com.galdetor.mine.AssessActivity;
import com.galdetor.mine.FriendActivity;
import com.galdetor.mine.InfoActivity;
import com.galdetor.mine.MoreActivity;
import com.galdetor.mine.RemarkActivity;
import com.galdetor.mine.WashExchange;
import com.galdetor.mine.WashScore;
import com.galdetor.myviews.CircleImageView;
import com.galdetor.xiyi.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorLogger;
import unnamed.UserInfo;
import unnamed.PasswordDialog;
import unnamed.MineDataCallback;
import unnamed.PortraitLoadListener;
import unnamed.InvitationCodeListener;
import unnamed.MineSubmitCallback;
import unnamed.HttpPoster;
import unnamed.HttpGetter;
import unnamed.AppUtils;

public class MineActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Set in onCreate to the newest instance, and used as the context for dialogs, toasts, image
	 * loader setup and activity launches.
	 */
	public static MineActivity instance = null;
	public RelativeLayout detailLayout = null;
	public TextView titleText = null;
	public Button backButton = null;
	private LinearLayout loginPrompt = null;
	private Button loginButton = null;
	public RelativeLayout telLayout,scoreLayout,marketLayout,
		friendLayout,addressLayout,moreLayout,remarkLayout;
	public TextView infoText;
	public Button moneyButton;
	private ScrollView contentScroll = null;
	/**
	 * Created anew by showInvitationDialog; it is null until then, and getInvitationDialog returns
	 * it as is.
	 */
	private PasswordDialog invitationDialog = null;
	/**
	 * Empty until setInvitationCode stores a value; submitInvitation refuses to post while it is
	 * empty.
	 */
	private String invitationCode = "";
	private CircleImageView portraitView = null;
	private TextView nameView = null;
	private ImageLoader imageLoader = null;
	DisplayImageOptions displayOptions;
	/**
	 * Null until parseUserInfo succeeds; the tel row passes it on to InfoActivity.
	 */
	UserInfo userInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mine_main);
		// Views are not bound here; onResume, which always follows onCreate, binds them through
		// updateLoginState.
		instance = this;
	}

	/**
	 * Needs both the login flag and a non-empty token; if either is missing, the login prompt is
	 * shown and the network fetch is skipped.
	 */
	public void updateLoginState(){
		bindViews();
		if(getLogin()&&!TextUtils.isEmpty(getToken())){
			loginPrompt.setVisibility(View.GONE);
			contentScroll.setVisibility(View.VISIBLE);
			loadUserInfo();
		}else{
			loginPrompt.setVisibility(View.VISIBLE);
			contentScroll.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Runs on every resume, so the listeners, image loader setup and display options are rebuilt
	 * each time the screen returns.
	 */
	public void bindViews(){
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		telLayout = (RelativeLayout) findViewById(R.id.mine_tel);
		telLayout.setOnClickListener(this);
		friendLayout = (RelativeLayout) findViewById(R.id.mine_friend);
		friendLayout.setOnClickListener(this);
		moneyButton = (Button) findViewById(R.id.mine_money_button);
		moneyButton.setOnClickListener(this);
		scoreLayout = (RelativeLayout) findViewById(R.id.mine_score);
		scoreLayout.setOnClickListener(this);
		marketLayout = (RelativeLayout) findViewById(R.id.mine_market);
		marketLayout.setOnClickListener(this);
		addressLayout = (RelativeLayout) findViewById(R.id.mine_address);
		addressLayout.setOnClickListener(this);
		moreLayout = (RelativeLayout) findViewById(R.id.mine_more);
		moreLayout.setOnClickListener(this);
		remarkLayout = (RelativeLayout) findViewById(R.id.mine_remark);
		remarkLayout.setOnClickListener(this);
		detailLayout = (RelativeLayout) findViewById(R.id.mine_detail);
		detailLayout.setOnClickListener(this);
		loginPrompt = (LinearLayout) findViewById(R.id.gotologin);
		loginButton = (Button) findViewById(R.id.clickToLogin);
		loginButton.setOnClickListener(this);
		contentScroll = (ScrollView) findViewById(R.id.scroll_view);
		portraitView = (CircleImageView) findViewById(R.id.mine_portrait);
		nameView = (TextView) findViewById(R.id.mine_name);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(instance));
		// Portrait options: the sale image stands in while loading or for an empty address; images
		// are cached in memory and on disk, downscaled by powers of two, decoded as RGB_565 at two
		// bytes per pixel, rotated by EXIF data and faded in over 300 ms.
		displayOptions =new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.sale_image)
		.showImageForEmptyUri(R.drawable.sale_image)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
	}
	
	public static PasswordDialog getInvitationDialog(MineActivity activity) {
		return activity.invitationDialog;
	}
	
	public static void setInvitationCode(MineActivity activity,String result) {
		activity.invitationCode = result;
	}
	
	public static CircleImageView getPortraitView(MineActivity activity) {
		return activity.portraitView;
	}
	
	public void loadUserInfo(){
		// The token travels in the query string; the loading dialog is shown before the request,
		// and the reply goes to MineDataCallback.
		String url = "https://app.example/index.php?m=User&accessToken="+getToken();
		AppUtils.showLoadingDialog(instance, "正在加载...");
		new HttpGetter(instance, url, new MineDataCallback(this));
	}
	
	/**
	 * Expects a JSON object with a boolean done. On true it reads user_info; on false it shows msg
	 * and falls back to the login prompt.
	 */
	public void parseUserInfo(String result){
		try {
			String tempName,tempPortrait,tempNick;
			Boolean tempInvite;
			int tempSex;
			JSONObject response = new JSONObject(result);
			if(response.getBoolean("done")){
				JSONObject userInfo = response.getJSONObject("user_info");
				tempName = userInfo.getString("user_name");
				tempPortrait = userInfo.getString("portrait");
				tempNick = userInfo.getString("nick_name");
				tempSex = userInfo.getInt("sex");
				// is_invitation is read from the top level of the reply, not from user_info.
				tempInvite = response.getBoolean("is_invitation");
				// An empty portrait path shows the bundled default image; otherwise the relative
				// path is prefixed with the site root and loaded through PortraitLoadListener.
				if(TextUtils.isEmpty(tempPortrait)){
					portraitView.setImageResource(R.drawable.touxiang);
				}else{
					imageLoader.loadImage("https://app.example/" + tempPortrait, 
							displayOptions, new PortraitLoadListener(this));
				}
				// The nickname is shown when present; otherwise the user name is shown.
				if(TextUtils.isEmpty(tempNick)){
					nameView.setText(tempName);
				}else{
					nameView.setText(tempNick);
				}
				// Assigned last, so a missing key anywhere above throws before this line and
				// leaves the previous userInfo in place.
				this.userInfo =new UserInfo(tempName, tempPortrait, tempNick, 
						tempSex, tempInvite);
			}else{
				AppUtils.showToast(MineActivity.instance, response.getString("msg").toString());
				loginPrompt.setVisibility(View.VISIBLE);
				contentScroll.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			ErrorLogger.log(getApplicationContext(), "error", e);
		}
	}
	
	public void showInvitationDialog(){
		// Each call builds a new dialog and replaces the reference held in invitationDialog.
		invitationDialog = new PasswordDialog(instance, R.style.menudialog);
		invitationDialog.setListener(new InvitationCodeListener(this));
		invitationDialog.show();
	}
	
	public void submitInvitation(){
		if(TextUtils.isEmpty(invitationCode)){
			AppUtils.showToast(instance, "邀请码不能为空！");
		}else{
			NameValuePair params[] = new NameValuePair[]{
					new NameValuePair("invitation_code",invitationCode)
			};
			String url = "https://app.example/index.php?m=Public&a=invitation&accessToken="+getToken();
			AppUtils.showLoadingDialog(instance, "正在加载...");
			new HttpPoster(200,instance, url,params, new MineSubmitCallback(this));
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Login state is checked again on every return, so after logging in on LoginActivity the
        // profile appears when the user comes back.
        updateLoginState();
    }
	
    @Override
    public void onPause() {
        super.onPause();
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
		case R.id.mine_tel:
			Bundle bundle = new Bundle();
			// userInfo may still be null here if the profile has not loaded yet.
			bundle.putSerializable("data", userInfo);
			AppUtils.startActivityWithExtras(instance, bundle, InfoActivity.class);
			break;
		case R.id.mine_address:
			AppUtils.startActivityWithExtras(instance, null, AddressActivity.class);
			break;
		case R.id.mine_remark:
			AppUtils.startActivityWithExtras(instance, null, RemarkActivity.class);
			break;
		case R.id.mine_score:
			AppUtils.startActivityWithExtras(instance, null, WashScore.class);
			break;
		case R.id.mine_market:
			AppUtils.startActivityWithExtras(instance, null, WashExchange.class);
			break;
		case R.id.mine_friend:
			// Ask for an invitation code first when none is stored
			if(AppUtils.getOrIncrementCount("code_number", instance, false)==0){
				showInvitationDialog();
			}else{
				AppUtils.startActivityWithExtras(instance, null, FriendActivity.class);
			}
			break;
		case R.id.mine_detail:
			AppUtils.startActivityWithExtras(instance, null, AssessActivity.class);
			break;
		case R.id.mine_more:
			AppUtils.startActivityWithExtras(instance, null, MoreActivity.class);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Uses the same login-and-token test as updateLoginState but only toggles visibility, without
	 * rebinding views or fetching the profile.
	 */
	public void refreshLoginVisibility(){
		if(getLogin()&&!TextUtils.isEmpty(getToken())){
			loginPrompt.setVisibility(View.GONE);
			contentScroll.setVisibility(View.VISIBLE);
		}else{
			loginPrompt.setVisibility(View.VISIBLE);
			contentScroll.setVisibility(View.GONE);
		}
	}
	
}
