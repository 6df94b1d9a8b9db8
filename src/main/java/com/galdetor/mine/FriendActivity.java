/*
 * Shows the user's invitation code and the users who joined with it, and lets the code be shared.
 * init requests the first page; FriendLoadCallback passes the response to parseInvitees.
 * parseInvitees shows the code, stores the page counters and appends each invitee to the adapter's
 * list. The share button builds a text message around the most recently received code and offers
 * it through the system chooser.
 */
package com.galdetor.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galdetor.adapters.FriendAdapter;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.myviews.MyListView;
import com.galdetor.xiyi.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ErrorLogger;
import unnamed.FriendLoadCallback;
import unnamed.HttpGetter;
import unnamed.ProfileRecord;

public class FriendActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static reference set in onCreate; also the context for the adapter, the dialog and the
	 * request.
	 */
	public static FriendActivity instance = null;
	public Button backButton = null;
	public Button shareButton = null;
	public TextView invitationCodeView = null;
	public MyListView listView = null;
	private ArrayList<ProfileRecord> invitees = null;
	private FriendAdapter adapter = null;
	/**
	 * While this is 0, each page request shows a loading dialog first.
	 */
	public int loadState=0;
	/**
	 * Empty until the first response arrives; a share before then sends the message with no code
	 * in it.
	 */
	String invitationCode = "";
	public int totalPages = 0;
	public int currentPage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mine_friend);
		instance = this;
		init();
	}

	public void init() {
		findViews();
		loadPage(currentPage);
	}

	public void findViews() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		shareButton = (Button) findViewById(R.id.share);
		shareButton.setOnClickListener(this);
		invitationCodeView = (TextView) findViewById(R.id.score);
		listView = (MyListView) findViewById(R.id.list);
		invitees = new ArrayList<ProfileRecord>();
		adapter = new FriendAdapter(instance, invitees);
	}

	public void loadPage(int page) {
		String url = "https://app.example/index.php?m=Public&a=invite_users" + "&p=" + page + "&accessToken=" + getToken();
		//loading
        if(loadState==0){
    		AppUtils.showLoadingDialog(instance, "正在加载...");
    	}
		new HttpGetter(instance, url, new FriendLoadCallback(FriendActivity.this));
	}

	public void parseInvitees(String result) {
		try {
			JSONObject root = new JSONObject(result);
			// Read before done is checked, so the code is shown even when done is false; a missing
			// key throws, and nothing below it runs.
			invitationCode = root.getString("invitation_code");
			invitationCodeView.setText(invitationCode);
			boolean done = root.getBoolean("done");
			if (done) {
				// The page counters are taken from the response and replace the values that were
				// requested.
				totalPages = root.getInt("total_page");
				currentPage = root.getInt("now_page");
				JSONArray friendArray = root.getJSONArray("users");
				for (int i = 0; i < friendArray.length(); i++) {
					JSONObject friendObject = friendArray.getJSONObject(i);
					String id = friendObject.getString("id");
					String point = friendObject.getString("point");
					String addTime = friendObject.getString("add_time");
					JSONObject infoObject = friendObject.getJSONObject("user");
					String portrait = infoObject.getString("portrait");
					String userName = infoObject.getString("user_name");
					ProfileRecord friend = new ProfileRecord(id, invitationCode, point, addTime, portrait, userName);
					invitees.add(friend);
				}
				// The adapter wraps the invitees list, so attaching it shows every entry appended
				// so far; with no entries, no adapter is set.
				if (invitees.size() > 0) {
					listView.setAdapter(adapter);
				}
			}
		} catch (JSONException e) {
			ErrorLogger.log(getApplicationContext(), "error", e);
		}
	}

	/**
	 * The text goes in EXTRA_TEXT and also in sms_body for messaging apps; the chooser lists the
	 * apps that accept plain text.
	 */
	public void shareInvitation(String invitation) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "share");
		intent.putExtra(Intent.EXTRA_TEXT, invitation);
		intent.putExtra("sms_body", invitation);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置消息选择对话盒标题
		startActivity(Intent.createChooser(intent, "分享内容到："));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.share:
			// The message embeds invitationCode as it stands at the moment of the click.
			shareInvitation("#云朵管家#小伙伴们，我刚下载了云朵管家App，我的邀请码是:" + invitationCode + ".云朵管家App首单减免5元。大家快去下载吧！下载地址是http://app.example");
			break;
		default:
			break;
		}
	}

}
