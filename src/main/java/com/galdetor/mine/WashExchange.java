/*
 * Shows the goods that can be bought with points, in a list whose SimpleAdapter reads the goods
 * map list directly. onCreate wires the views and starts a load. loadData shows a loading dialog
 * and fires an HTTP GET, whose callback object is expected to pass the response body to
 * parseResult. A successful response replaces the whole list, a failed one shows the server
 * message, and malformed JSON is only logged.
 */
package com.galdetor.mine;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ErrorLogger;
import unnamed.HttpGetter;
import unnamed.ToastDialog;
import unnamed.WashExchangeCallback;

/**
 * 积分兑换：可用积分兑换的商品列表
 */
public class WashExchange extends BaseActivity implements OnClickListener {
	private Button backButton;
	private ListView exchangeList;
	private List<Map<String, String>> goods = new ArrayList<Map<String, String>>();
	private SimpleAdapter exchangeAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_wash_exchange);
		backButton = (Button) findViewById(R.id.exchange_back);
		backButton.setOnClickListener(this);
		exchangeList = (ListView) findViewById(R.id.exchange_list);
		// The adapter holds a reference to goods, so parseResult must change that same list in
		// place and then notify the adapter; assigning a new list to the field would leave the
		// adapter showing the old rows.
		exchangeAdapter = new SimpleAdapter(this, goods, R.layout.new_exchange_item,
				new String[] { "goods_name", "need_point" },
				new int[] { R.id.exchange_item_name, R.id.exchange_item_point });
		exchangeList.setAdapter(exchangeAdapter);
		loadData();
	}

	public void loadData() {
		// The token is appended to the query string without URL encoding.
		String url = "https://app.example/index.php?m=Point&a=exchange&accessToken=" + getToken();
		AppUtils.showLoadingDialog(this, "正在加载...");
		new HttpGetter(this, url, new WashExchangeCallback(this));
	}

	public void parseResult(String json) {
		try {
			JSONObject object = new JSONObject(json);
			if (object.getBoolean("done")) {
				// Clearing before adding makes each successful load a full replacement rather than
				// an append.
				goods.clear();
				JSONArray array = object.getJSONArray("goods");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					Map<String, String> entry = new HashMap<String, String>();
					entry.put("goods_name", item.getString("goods_name"));
					// The required points are shown after a localized label string, so a value of
					// "200" displays as that label followed by 200.
					entry.put("need_point", getString(R.string.xs_exchange_need) + item.getString("need_point"));
					goods.add(entry);
				}
				exchangeAdapter.notifyDataSetChanged();
			} else {
				new ToastDialog(this, R.style.menudialog, object.getString("msg")).show();
			}
		} catch (JSONException e) {
			ErrorLogger.log(getApplicationContext(), "error", e);
		}
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener, so every click closes
		// the screen.
		finish();
	}
}
