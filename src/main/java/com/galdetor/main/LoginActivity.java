/*
 * Runs a phone-number login: the user asks for a verification code by text or voice, then posts
 * the number and the received code to log in. requestVerifyCode builds a device description,
 * stores the number in the phone field and posts it with the current verifyType. doLogin later
 * reuses that same phone field, so a code must be requested before login can succeed.
 * CodeCountDownTimer greys out both code buttons while it ticks. The dialog and request callbacks
 * reach the private verifyType and timer through the static accessors.
 */
package com.galdetor.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.browser.MessageBrowser;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.xiyi.R;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.httpclient.NameValuePair;

import unnamed.AccountHelper;
import unnamed.HttpPoster;
import unnamed.VerifyCodeCallback;
import unnamed.LoginNegativeClickListener;
import unnamed.LoginPositiveClickListener;
import unnamed.LoginTokenCallback;
import unnamed.ResultListener;
import unnamed.AppUtils;

public class LoginActivity extends BaseActivity 
	implements OnClickListener,ResultListener{
	/**
	 * Set in onCreate to the latest created instance, and used as the context for toasts, loading
	 * dialogs and requests.
	 */
	public static LoginActivity instance = null;
	public RelativeLayout backLayout = null;
	public EditText nameInput,pswInput;
	public Button backButton = null,verifyButton,confirmButton,
					wordButton,protocolButton = null;
	/**
	 * Built in bindViews with a 60-second span and a 1-second tick; other classes reach it only
	 * through getTimer.
	 */
	private CodeCountDownTimer timer;
	public TextView backText = null;
	/**
	 * Written only by requestVerifyCode and read by doLogin, so it stays empty until a code has
	 * been requested.
	 */
	String phone = "";
	/**
	 * Sent as the type parameter; onClick sets "1" for the code button and "2" for the word button
	 * just before requesting.
	 */
	private String verifyType = "";
	/**
	 * Public flag that, when true, makes the code button keep requesting directly instead of
	 * offering the voice dialog.
	 */
	public boolean sentOnce = false;
	/**
	 * Counts code requests that passed the empty-number check; once it reaches 1, the code button
	 * offers the voice dialog unless sentOnce is set.
	 */
	private int clickCount = 0;
	
	// Accessors used by the dialog and request callbacks
	public static void setVerifyType(LoginActivity activity, String verifyType) {
		activity.verifyType = verifyType;
	}
	
	public static CodeCountDownTimer getTimer(LoginActivity activity) {
		return activity.timer;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_main);
		instance = this;
		initViews();
	}
	
	public void initViews(){
		bindViews();
	}

	public void bindViews(){
		timer = new CodeCountDownTimer(60000, 1000);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		backText = (TextView) findViewById(R.id.back_text);
		backText.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.login_name);
		pswInput = (EditText) findViewById(R.id.login_psw);
		verifyButton = (Button) findViewById(R.id.login_vertify);
		verifyButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.login_confirm);
		confirmButton.setOnClickListener(this);
		wordButton = (Button) findViewById(R.id.login_word);
		wordButton.setOnClickListener(this);
		protocolButton = (Button) findViewById(R.id.login_protocal);
		protocolButton.setOnClickListener(this);
	}
	
	/**
	 * Both button listeners receive this activity, so the user's choice is applied back here.
	 */
	private void showVoiceDialog(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage("试试语音获取验证码？");
		dialog.setPositiveButton("确定", new LoginPositiveClickListener(this)).
			setNegativeButton("取消",new LoginNegativeClickListener(this));
		dialog.show();
	}
	
	public void requestVerifyCode(){
		phone = nameInput.getText().toString();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String phoneModel = Build.MODEL;
        String sdkVersion = Build.VERSION.SDK;
        String from = "";
        String cm = "中国移动";
		String cu = "中国联通";
		String cc = "中国电信";
		
		TelephonyManager iPhoneManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		
		// Map the SIM operator code to the carrier name
		String providersName = "";
		// getSimOperator gives the SIM's operator code; a code not listed below leaves
		// providersName empty, and from then reads Android:<sdk>::<model>.
		String providersCode = iPhoneManager.getSimOperator();
		if(providersCode != null)
		{
			if(providersCode.equals("46000") || providersCode.equals("46002") || providersCode.equals("46007"))
			{
				providersName = cm;
			}
			else if(providersCode.equals("46001"))
			{
				providersName = cu;
			}
			else if(providersCode.equals("46003"))
			{
				providersName = cc;
			}
		}
		// Example: SDK string 19, a matched carrier label L and model X give Android:19:L:X.
		from = "Android:"+sdkVersion+":"+providersName+":"+phoneModel;
	
		// The empty check comes after from is built, so a blank number sends no request but still
		// reads the device details.
		if (TextUtils.isEmpty(phone)) {
			AppUtils.showToast(instance, "电话号码不能为空！");
		}else{
			// The number is saved and clickCount raised before the request goes out, so a request
			// that later fails still counts toward the switch to the voice dialog.
			saveAccount(phone);
			clickCount++;
			NameValuePair params[] = new NameValuePair[]{
					new NameValuePair("phone",phone),
					new NameValuePair("from",from),
					new NameValuePair("type",verifyType)
			};
			AppUtils.showLoadingDialog(instance, "正在加载...");
			new HttpPoster(200,instance, "https://app.example/index.php?m=Login&a=getVerify",params, 
					new VerifyCodeCallback(this));
		}
	}
	
	public void doLogin(){
		String verify = pswInput.getText().toString();
		// phone holds the number from the last requestVerifyCode call, not the current input, so
		// editing the number after requesting a code does not change what is sent.
		if (TextUtils.isEmpty(phone)) {
			AppUtils.showToast(instance, "电话号码不能为空！");
		}else if (TextUtils.isEmpty(verify)) {
			AppUtils.showToast(instance, "验证码不能为空！");
		}else{
			NameValuePair params[] = new NameValuePair[]{
					new NameValuePair("username",phone),
					new NameValuePair("password",verify)
			};
			AppUtils.showLoadingDialog(instance, "正在加载...");
			new HttpPoster(200,instance, "https://app.example/index.php?m=Login&a=do_login",params, 
					new LoginTokenCallback(this));
		}
	}
	
	/**
	 * Splits the number on commas into an ordered set without duplicates; a plain number yields a
	 * one-element set. The set is bound first, then the whole string as the account, both with
	 * this activity as listener.
	 */
	private void saveAccount(String user_name) {
		String[] split = user_name.split(",");
		Set<String> values = new LinkedHashSet<String>();
		for (String string : split) {
			values.add(string);
		}
		AccountHelper.bindAccountSet(getApplicationContext(), null, values,this);

		AccountHelper.bindAccount(getApplicationContext(),user_name,this);
	}

	@SuppressLint("ResourceAsColor")
	public class CodeCountDownTimer extends CountDownTimer{
		
		public CodeCountDownTimer(long millisInFuture,long countDownInterval){
			super(millisInFuture,countDownInterval);
		}
		
		@SuppressLint("ResourceAsColor")
		@Override
		public void onFinish(){
			verifyButton.setText("重新验证");
			verifyButton.setClickable(true);
			verifyButton.setBackgroundColor(verifyButton.getResources().getColor(R.color.app_header));
			wordButton.setTextColor(Color.WHITE);
			wordButton.setClickable(true);
		}
		
		@SuppressLint("ResourceAsColor")
		@Override
		public void onTick(long millisUntilFinished){
			verifyButton.setClickable(false);
			verifyButton.setText(millisUntilFinished/1000+"秒");
			wordButton.setTextColor(Color.GRAY);
			wordButton.setClickable(false);
		}
	}
	
	/**
	 * Required by ResultListener; the results of the account binding in saveAccount are ignored.
	 */
	@Override
	public void gotResult(int responseCode, String result,Set<String> tags) {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.back_text:
			finish();
			break;
		case R.id.back_button:
			finish();
			break;
		case R.id.login_vertify:
			// After the first request, offer a voice code instead
			if(sentOnce||clickCount<1){
				verifyType = "1";
				requestVerifyCode();
			}else{
				showVoiceDialog();
			}
			break;
		case R.id.login_confirm:
			doLogin();
			break;
		case R.id.login_word:
			// The word button always requests type 2, without the dialog.
			verifyType = "2";
			requestVerifyCode();
			break;
		case R.id.login_protocal:
			Intent intent = new Intent();
			// The policy page address is passed to MessageBrowser under the url extra.
			intent.putExtra("url", "https://app.example/index.php?m=common&a=xiyiPloicy");
			intent.setClass(instance, MessageBrowser.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
