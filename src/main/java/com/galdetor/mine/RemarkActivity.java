/*
 * Shows a paged list of message records, adding one server page at a time. initData requests page
 * 1, adds a load-more footer and attaches the scroll, item-click and pull-to-refresh listeners.
 * parseRemarks takes the JSON of one response, stores the server's page position, appends the
 * parsed RecordItems and binds or refreshes the adapter. loadNextPage moves forward until
 * totalPages is reached. The loading and refreshing flags, the footer button and the progress bar
 * are reachable from outside through the static accessors.
 */
package com.galdetor.mine;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.galdetor.adapters.WashingRemarkAdapter;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.myviews.MyListView;
import com.galdetor.xiyi.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpGetter;
import unnamed.RecordItem;
import unnamed.RemarkCallback;
import unnamed.RemarkItemClickListener;
import unnamed.RemarkRefreshListener;
import unnamed.RemarkScrollListener;
import unnamed.ToastDialog;
import unnamed.AppUtils;

public class RemarkActivity extends BaseActivity implements OnClickListener {

	public RemarkActivity thisActivity = null;

	public Button backButton = null;
	public EditText searchEdit = null;
	public MyListView remarkList = null;
	private ProgressBar progressBar;
	private View footerView;
	private Button loadButton;
	/**
	 * The adapter wraps this same list object, so appending here is what it shows after
	 * notifyDataSetChanged; a refresh swaps in a new list instead of removing items.
	 */
	private ArrayList<RecordItem> remarks = null;
	private WashingRemarkAdapter remarkAdapter = null;


	/**
	 * 是否正在加下载
	 */
	private boolean loading = false;

	/**
	 * 当前页
	 */
	private int currentPage = 1;
	/**
	 * 所有页
	 */
	private int totalPages = 0;
	/**
	 * 正在刷新
	 */
	private boolean refreshing = false;

	// 供外部回调类访问
	public static ProgressBar getProgressBar(RemarkActivity activity) {
		return activity.progressBar;
	}

	public static Button getLoadButton(RemarkActivity activity) {
		return activity.loadButton;
	}

	public static void setLoading(RemarkActivity activity, boolean loading) {
		activity.loading = loading;
	}

	public static boolean isLoading(RemarkActivity activity) {
		return activity.loading;
	}

	public static void setRefreshing(RemarkActivity activity, boolean refreshing) {
		activity.refreshing = refreshing;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.remark_mine);
		thisActivity = this;
		initData();

    }

	public void initData() {

		initViews();
		this.loadPage(currentPage);
        // 为加载更多添加布局
        footerView = this.getLayoutInflater().inflate(R.layout.moredata, null);
        loadButton = (Button) footerView.findViewById(R.id.bt_load);

        progressBar = (ProgressBar) footerView.findViewById(R.id.pg);
        // The footer holds the load-more button and a progress bar, and parseRemarks and
        // loadNextPage switch between them.
        remarkList.addFooterView(footerView);


        remarkList.setOnScrollListener(new RemarkScrollListener(this));
        remarkList.setOnItemClickListener(new RemarkItemClickListener(this));
    }

	public void initViews() {
		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(this);

		remarkList = (MyListView) this.findViewById(R.id.list);
		this.remarks = new ArrayList<RecordItem>();
		remarkAdapter = new WashingRemarkAdapter(this.thisActivity,
				this.remarks);
		remarkList.setOnRefreshListener(new RemarkRefreshListener(this));
	}

	public void loadPage(int page) {

        // The page number goes in p, followed by the access token.
        final String url = "https://laundry.example/index.php?m=Word&a=index" + "&p=" + page
                + "&accessToken=" + getToken();

        AppUtils.showLoadingDialog(this.thisActivity, "正在加载...");
        new HttpGetter(this.thisActivity, url, new RemarkCallback(this));
    }

	public void parseRemarks(String json) {

        // On refresh, a new list and adapter replace the old ones and the view's items are
        // cleared. The new adapter is attached only when the response reports page 1.
        if (refreshing) {
            this.remarks = new ArrayList<RecordItem>();
            this.remarkAdapter = new WashingRemarkAdapter(thisActivity, remarks);
            this.remarkList.clearItems();
            refreshing = false;
        }
        // The footer is reset before parsing, so a failed or malformed response still leaves the
        // button showing the load-more label.
        loading = false;
        progressBar.setVisibility(View.GONE);
        loadButton.setVisibility(View.VISIBLE);
        loadButton.setText("加载更多");

        try {
            JSONObject object = new JSONObject(json);
            Boolean done = object.getBoolean("done");

            if (done == true) {
                // The server sends page numbers as strings, and nowpage overwrites the currentPage
                // that loadNextPage already incremented.
                currentPage = Integer.parseInt(object.getString("nowpage"));
                totalPages = Integer.parseInt(object.getString("allPage"));

                JSONArray array = object.getJSONArray("words");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String id = item.getString("id");
                    String user_id = item.getString("user_id");
                    String content = item.getString("content");
                    String nick_name = item.getString("nick_name");
                    String add_time = item.getString("add_time");
                    // A missing field in any record throws JSONException and ends parsing; records
                    // added before it stay in remarks, but the adapter step below is skipped.
                    int is_reply = item.getInt("is_reply");

                    RecordItem remark = new RecordItem(id, user_id, content, nick_name,
                            add_time, is_reply);
                    remarks.add(remark);
                }

                // An empty page leaves the list's visibility and adapter as they were.
                if (remarks.size() > 0) {
                    remarkList.setVisibility(View.VISIBLE);
                    if (currentPage == 1) {
                        remarkList.setAdapter(remarkAdapter);
                    } else {
                        remarkAdapter.notifyDataSetChanged();
                    }
                }



            } else {
                // When done is false, the server's msg is shown in a dialog and the list is
                // hidden.
                ToastDialog toast = new ToastDialog(this.thisActivity, R.style.menudialog, object.getString("msg").toString() );
                toast.show();
                remarkList.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
        }

    }

	/**
	 * 下拉加载下一页
	 */
	public void loadNextPage() {
		// Example: with totalPages 3 and currentPage 2, currentPage becomes 3 and page 3 is
		// requested; at 3 the footer shows the no-more-data label instead.
		if (currentPage < totalPages) {
			currentPage++;
			loadPage(currentPage);
		} else {
            loadButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadButton.setText("没有更多数据了");
        }
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}
}
