/*
 * Settings screen that links to store pages, the service agreement, a call prompt and an update
 * check. onCreate binds the views and starts the version-check request. It then shows the
 * installed versionName, parsed as a number, in currentVersion. The static setters fill
 * latestVersion and downloadUrl from outside. Tapping the version row compares them with
 * currentVersion and either hands the URL to UpdateManager or reports that nothing newer exists.
 * Store pages open in MessageBrowser with laundryStoreId appended as store_id.
 */
package com.galdetor.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.browser.MessageBrowser;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.tools.UpdateManager;
import com.galdetor.xiyi.R;

import unnamed.AppUtils;
import unnamed.DismissDialogListener;
import unnamed.HttpGetter;
import unnamed.MoreCallClickListener;
import unnamed.MoreLogoutCallback;
import unnamed.MoreUpdateCallback;

/**
 * 更多界面
 */
public class MoreActivity extends BaseActivity implements OnClickListener {

	/**
	 * Static handle to the most recently created instance, set in onCreate and used as the Context
	 * for dialogs and requests.
	 */
	public static MoreActivity instance = null;

	private RelativeLayout versionLayout = null;
	private RelativeLayout entityLayout;
	private RelativeLayout washingLayout;
	private RelativeLayout protocolLayout;
	private RelativeLayout telLayout;

	private TextView versionText = null;

    private Button backButton = null;
	/**
	 * Stays null until setLatestVersion is called; onClick treats null the same as a newer
	 * version, so the decision then rests on downloadUrl.
	 */
	private Double latestVersion;
	/**
	 * 下载的地址
	 */
	private String downloadUrl = null;
	/**
	 * Parsed from the package versionName, so "1.2" becomes 1.2.
	 */
	private Double currentVersion = 0.0;

	// 供外部回调类访问
	public static void setDownloadUrl(MoreActivity activity, String downloadUrl) {
		activity.downloadUrl = downloadUrl;
	}

	public static void setLatestVersion(MoreActivity activity, Double latestVersion) {
		activity.latestVersion = latestVersion;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.more_mine);

        instance = this;

        this.initData();
    }

	public void initData() {
        this.initViews();
        // The version request is already in flight when the installed version label is filled in.
        this.checkVersion();

        currentVersion = Double
                .parseDouble(getVersionName());
        versionText.setText("当前版本号：" + currentVersion);
    }

	public void initViews() {

        backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(this);


        entityLayout = (RelativeLayout) this.findViewById(R.id.more_entity);
        entityLayout.setOnClickListener(this);

        washingLayout = (RelativeLayout) this.findViewById(R.id.more_washing);
        washingLayout.setOnClickListener(this);

        protocolLayout = (RelativeLayout) this.findViewById(R.id.more_protocal);
        protocolLayout.setOnClickListener(this);

        telLayout = (RelativeLayout) this.findViewById(R.id.more_tel);
        telLayout.setOnClickListener(this);

        versionLayout = (RelativeLayout) this.findViewById(R.id.more_version);
		versionLayout.setOnClickListener(this);
		versionText = (TextView) this.findViewById(R.id.more_version_level);


	}

    public void logout(){
        final String url = "https://laundry.example/index.php?m=User&a=logout&accessToken="
                + getToken();

        new HttpGetter(instance, url,
                new MoreLogoutCallback(this));
    }

    //拨打电话
    public void showCallDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setMessage("确认拨打电话吗？");
        builder.setTitle("提示");

        builder.setPositiveButton("确定",new MoreCallClickListener(this));

        builder.setNegativeButton("取消",new DismissDialogListener(this));
        builder.create().show();
    }

    //判断是否有网络连接
    private boolean isNetworkAvailable() {
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        conMan.getActiveNetworkInfo();
        boolean available = false;
        // With no active network, getActiveNetworkInfo gives null and the result stays false;
        // otherwise it follows isAvailable().
        if (conMan.getActiveNetworkInfo() != null) {
            available = conMan.getActiveNetworkInfo().isAvailable();
        }
        return available;
    }

    //获取版本信息
	public void checkVersion() {
		// Shows a loading dialog, then requests the latest version with the access token;
		// MoreUpdateCallback receives the response.
		AppUtils.showLoadingDialog(instance, "正在加载...");

		String checkURL = "https://laundry.example/index.php?m=common&a=checkVersion"
				+ "&accessToken=" + getToken();
		new HttpGetter(instance, checkURL,
				new MoreUpdateCallback(this));

	}

    private String getVersionName() {
		// Returned as-is when the package lookup throws; otherwise the manifest versionName
		// replaces it.
		String version = "版本号未知";
		PackageManager packageManager = getPackageManager();

		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}


	@Override
	public void onClick(View v) {

		Intent intent = null;
		switch (v.getId()) {
		case R.id.back:

			this.finish();
			break;

        case R.id.more_entity:
            // getCity() runs before the URL is built, and laundryStoreId is then appended as
            // store_id; the washing page below follows the same order.
            getCity();
            String url = "https://laundry.example/index.php?m=Common&a=address" + "&store_id=" + laundryStoreId;
            intent = new Intent();
            intent.putExtra("url", url);
            intent.setClass(instance, MessageBrowser.class);
            startActivity(intent);
            break;

        case R.id.more_washing:
            getCity();
            String url1 = "https://laundry.example/index.php?m=Common&a=policy" + "&store_id=" + laundryStoreId;
            intent = new Intent();
            intent.putExtra("url", url1);
            intent.setClass(instance, MessageBrowser.class);
            startActivity(intent);
            break;

        case R.id.more_protocal:
            intent = new Intent();
            // The agreement page uses a fixed URL with no store id and no token.
            intent.putExtra("url", "https://laundry.example/index.php?m=common&a=xiyiPloicy");
            intent.setClass(instance, MessageBrowser.class);
            startActivity(intent);
            break;

        case R.id.more_tel:
            showCallDialog();
            break;

		case R.id.more_version:
			// Without a network, only the retry toast is shown and no version comparison happens.
			if (isNetworkAvailable())
            {
                // 检查更新
                if (latestVersion == null || latestVersion > currentVersion) {
                    // 更新当前应用
                    if (TextUtils.isEmpty(downloadUrl)) {
                        AppUtils.showToast(instance, "暂无更新!");
                        return;
                    }
                    UpdateManager updateManager = new UpdateManager(instance);
                    updateManager.prompt(downloadUrl);
                } else {
                    AppUtils.showToast(this, "当前已是最新版本！");
                    return;
                }
            }

		else {
			AppUtils.showToast(this, "网络不可用，请检查后重试...");
		}
			break;
		default:
			break;
		}

	}

}
