/*
 * Edits the nickname received as the "nick" extra. It returns the new name to the caller under
 * "nick1" and posts it to the profile edit endpoint. initData fills the field only after initViews
 * has bound it. The OK button first sets the activity result and then calls submitNick, which
 * checks the name before sending.
 */
package com.galdetor.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.xiyi.R;

import org.apache.commons.httpclient.NameValuePair;

import unnamed.AppUtils;
import unnamed.HttpPoster;
import unnamed.NickChangeCallback;

public class NickChange extends BaseActivity implements OnClickListener {
	/**
	 * Self reference assigned in onCreate and used as the Context for toasts and the request.
	 */
	public NickChange instance = null;

	public ImageButton backButton = null;
	public TextView titleText = null;
	public EditText nickEdit = null;
	public TextView tipText = null;
	public Button okButton = null;

	/**
	 * The name shown on open; submitNick compares against it to detect that nothing changed.
	 */
	public String originalNick;
	public String userName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nick_change);

		instance = this;

		this.initData();

	}

	public void initData() {

		this.initViews();

		originalNick = this.getIntent().getStringExtra("nick");

		nickEdit.setText(originalNick);
		userName = this.getIntent().getStringExtra("name");

	}

	public void initViews() {

		backButton = (ImageButton) this.findViewById(R.id.back);
		backButton.setOnClickListener(this);

		titleText = (TextView) this.findViewById(R.id.info_change_title);

		nickEdit = (EditText) this.findViewById(R.id.info_change_name);

		tipText = (TextView) this.findViewById(R.id.info_change_tip);

		okButton = (Button) this.findViewById(R.id.info_change_ok);
		okButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back:
			this.finish();
			break;

		case R.id.info_change_ok:
			Intent intent = new Intent();
			intent.putExtra("nick1", nickEdit.getText().toString());
			// setResult runs before submitNick checks anything, so the result holds the edited
			// text whether or not a request is sent; the activity is not finished here.
			setResult(RESULT_OK, intent);

			submitNick();
			break;
		default:
			break;
		}
	}

	public void submitNick() {

		// Empty text and text identical to originalNick each stop with a toast. The comparison is
		// exact, so "Tom " differs from "Tom". Only a changed, non-empty name is posted as
		// nick_name.
		if (TextUtils.isEmpty(nickEdit.getText().toString())) {
			AppUtils.showToast(instance, "昵称不能为空！");

		} else if (nickEdit.getText().toString().equals(originalNick)) {
			AppUtils.showToast(instance, "您没做任何修改！");

		} else {
			final String url = "https://laundry.example/index.php?m=User&a=edit&accessToken="
					+ getToken();

			NameValuePair[] nameValuePairs = new NameValuePair[] { new NameValuePair(
					"nick_name", nickEdit.getText().toString()) };

            // NickChangeCallback handles the server response.
            new HttpPoster(200, instance, url, nameValuePairs, new NickChangeCallback(this));
        }

	}

}
