/*
 * Shows the user's point history page by page, using a pull-to-refresh list with a load-more
 * footer. Each request goes through loadPage, an HTTP GET whose callback class is expected to call
 * parseResult. Static accessors let that callback and the scroll and item listeners read and set
 * the loading flag and the footer views. Pull-to-refresh sets refreshing and reloads page 1, so
 * the next response clears the list before appending; every other response appends. Each
 * successful response sets currentPage and totalPages, and loadNextPage uses them to decide
 * whether to request more.
 */
package com.galdetor.mine;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.myviews.MyListView;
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
import unnamed.WashScoreCallback;
import unnamed.WashScoreItemClickListener;
import unnamed.WashScoreScrollListener;

/**
 * 我的积分：积分明细，分页加载
 */
public class WashScore extends BaseActivity implements OnClickListener {
	private Button backButton;
	private TextView totalText;
	private MyListView scoreList;
	private View footerView;
	private ProgressBar loadingView;
	private Button loadMoreView;
	private List<Map<String, String>> scores = new ArrayList<Map<String, String>>();
	private SimpleAdapter scoreAdapter;

	/**
	 * 是否正在加载
	 */
	private boolean loading = false;
	/**
	 * 正在刷新
	 */
	private boolean refreshing = false;
	private int currentPage = 1;
	private int totalPages = 0;

	// 供外部回调类访问
	public static boolean isLoading(WashScore score) {
		return score.loading;
	}

	public static void setLoading(WashScore score, boolean loading) {
		score.loading = loading;
	}

	public static ProgressBar getLoadingView(WashScore score) {
		return score.loadingView;
	}

	public static Button getLoadMoreView(WashScore score) {
		return score.loadMoreView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_wash_score);
		initViews();
		loadPage(currentPage);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.score_back);
		backButton.setOnClickListener(this);
		totalText = (TextView) findViewById(R.id.score_total);
		scoreList = (MyListView) findViewById(R.id.score_list);
		// 为加载更多添加布局
		footerView = getLayoutInflater().inflate(R.layout.moredata, null);
		loadMoreView = (Button) footerView.findViewById(R.id.bt_load);
		loadingView = (ProgressBar) footerView.findViewById(R.id.pg);
		// The footer is added before setAdapter, which older ListView versions require for headers
		// and footers.
		scoreList.addFooterView(footerView);
		scoreAdapter = new SimpleAdapter(this, scores, R.layout.new_score_item,
				new String[] { "content", "point", "add_time" },
				new int[] { R.id.score_item_content, R.id.score_item_point, R.id.score_item_time });
		scoreList.setAdapter(scoreAdapter);
		scoreList.setOnScrollListener(new WashScoreScrollListener(this));
		scoreList.setOnItemClickListener(new WashScoreItemClickListener(this));
		scoreList.setOnRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The flag is set before the request so the response handler knows to drop the old
				// rows.
				refreshing = true;
				loadPage(1);
			}
		});
	}

	public void loadPage(int page) {
		String url = "https://app.example/index.php?m=Point&a=index&p=" + page
				+ "&accessToken=" + getToken();
		AppUtils.showLoadingDialog(this, "正在加载...");
		new HttpGetter(this, url, new WashScoreCallback(this));
	}

	public void parseResult(String json) {
		// The old rows are cleared when the response arrives, not when the refresh starts, so they
		// stay on screen while the request is pending.
		if (refreshing) {
			scores.clear();
			refreshing = false;
		}
		// The loading flag and footer are reset before parsing, so they recover even when the JSON
		// turns out to be malformed.
		loading = false;
		loadingView.setVisibility(View.GONE);
		loadMoreView.setVisibility(View.VISIBLE);
		try {
			JSONObject object = new JSONObject(json);
			if (object.getBoolean("done")) {
				// Page numbers arrive as strings. A non-numeric value throws
				// NumberFormatException, which is not a JSONException and so is not caught here.
				currentPage = Integer.parseInt(object.getString("nowpage"));
				totalPages = Integer.parseInt(object.getString("allPage"));
				totalText.setText(getString(R.string.xs_score_total) + object.getString("total_point"));
				JSONArray array = object.getJSONArray("points");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					Map<String, String> score = new HashMap<String, String>();
					score.put("content", item.getString("content"));
					score.put("point", item.getString("point"));
					score.put("add_time", AppUtils.formatUnixTime(Integer.parseInt(item.getString("add_time"))));
					scores.add(score);
				}
				// For example, nowpage 3 of allPage 3 shows the end text, while 2 of 3 offers to
				// load more.
				loadMoreView.setText(currentPage >= totalPages ? "没有更多数据了" : "加载更多");
				scoreAdapter.notifyDataSetChanged();
			} else {
				new ToastDialog(this, R.style.menudialog, object.getString("msg")).show();
			}
		} catch (JSONException e) {
			ErrorLogger.log(getApplicationContext(), "error", e);
		}
		// This runs on every path that reaches it, including server errors and JSON errors, so the
		// pull-to-refresh header collapses after each response.
		scoreList.onRefreshComplete();
	}

	/**
	 * 滑到底部时加载下一页
	 */
	public void loadNextPage() {
		// totalPages is 0 until the first response arrives. Before then, or on the last page, no
		// request is made and the footer shows the end text instead.
		if (currentPage < totalPages) {
			loadPage(currentPage + 1);
		} else {
			loading = false;
			loadingView.setVisibility(View.GONE);
			loadMoreView.setVisibility(View.VISIBLE);
			loadMoreView.setText("没有更多数据了");
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
