/*
 * Collects free-text feedback and an optional contact, then posts both with the access token.
 * onClick sends the close button to finish() and the submit button to submitFeedback, and
 * MyFeedbackCallback receives the server response.
 */
package com.galdetor.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.xiyi.R;

import org.apache.commons.httpclient.NameValuePair;

import unnamed.AppUtils;
import unnamed.HttpPoster;
import unnamed.MyFeedbackCallback;

public class MyFeedback extends BaseActivity implements OnClickListener {

	/**
	 * Static handle to the most recently created instance, set in onCreate.
	 */
	public static MyFeedback instance = null;

	/** 关闭的按钮 */
	private ImageButton backButton = null;

	/** 反馈的内容 */
	private EditText feedbackEdit = null;

	/** 联系方式 */
	private EditText contactEdit = null;

	/** 提交的按钮 */
	private Button submitButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_mine_feed);

		instance = this;

		initData();

	}

	public void initData() {

		initViews();

	}

	public void submitFeedback() {

		// Content made only of whitespace counts as empty and stops with a toast. The contact
		// field is sent exactly as typed, even when blank.
		String content = feedbackEdit.getText().toString();

		if (TextUtils.isEmpty(content.trim())) {

			AppUtils.showToast(this, "请输入反馈信息！");
			return;
		}

		NameValuePair[] nameValuePairs = new NameValuePair[] { new NameValuePair(
				"content", content), new NameValuePair("contact", contactEdit.getText().toString()) };

		String url = "https://laundry.example/index.php?m=Public&a=feedback&accessToken="
				+ getToken();

		// The loading dialog opens just before the POST is issued and is not closed anywhere in
		// this class.
		AppUtils.showLoadingDialog(this, "正在加载...");

		new HttpPoster(200, this, url, nameValuePairs,
                new MyFeedbackCallback(this));

	}

	private void initViews() {
		backButton = (ImageButton) this.findViewById(R.id.feed_back);
		feedbackEdit = (EditText) this.findViewById(R.id.feed_edit);
		contactEdit = (EditText) this.findViewById(R.id.contact_phone);
		submitButton = (Button) this.findViewById(R.id.feed_button);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feed_back:
			this.finish();
			break;

		case R.id.feed_button:
			this.submitFeedback();
			break;

		default:
			break;
		}
	}

}
