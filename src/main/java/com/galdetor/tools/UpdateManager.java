/*
 * Shows an update prompt, then a progress dialog while a background thread streams a package from
 * a stored URL into update.apk in the external-storage download folder, and installs that file
 * only if its signing certificates match the running app. State is shared through static fields:
 * the context from the latest constructor call, the download URL, the progress dialog and bar, and
 * a cancel flag. The download thread reports to its manager's handler with MSG_PROGRESS and
 * MSG_COMPLETE. installApk reads downloadDir, which only the download thread assigns, on the same
 * manager instance.
 */
package com.galdetor.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.galdetor.numberprogressbar.NumberProgressBar;
import com.galdetor.xiyi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.DownloadCancelListener;
import unnamed.UpdateConfirmListener;
import unnamed.UpdateHandler;
import unnamed.UpdateLaterListener;

public class UpdateManager {
	private String downloadDir;
	/**
	 * Handler message codes: MSG_PROGRESS is sent after every read, MSG_COMPLETE once when a read
	 * returns no bytes.
	 */
	public static final int MSG_PROGRESS = 1;
	public static final int MSG_COMPLETE = 2;
	/**
	 * Percentage of the content length read so far, written by the download thread and read by
	 * other code through getProgress.
	 */
	private int progress;
	private static Context context; //上下文
	private static String downloadUrl = ""; //下载链接
	private static Dialog progressDialog; //进度条对话框
	private static NumberProgressBar progressBar;
	/**
	 * Checked after each written chunk; startDownloadThread resets it to false so a cancel from an
	 * earlier download does not stop the next one.
	 */
	private static boolean downloadCancelled=false;
	/**
	 * Each manager gets its own handler bound to it, so the download thread posts only to the
	 * handler of the manager that runs it.
	 */
	private Handler handler = new UpdateHandler(this) ;//更新处理器
	HashMap<String, String> headers;
	public static void setDownloadCancelled(boolean downloadCancelled) {
		UpdateManager.downloadCancelled = downloadCancelled;
	}
	private String message = "";
	public static NumberProgressBar getProgressBar(){
		return progressBar;
	}
	private String apkPath;
	public static int getProgress(UpdateManager manager){
		return manager.progress;
	}
	/**
	 * Writes the shared static context through the instance, so the most recently constructed
	 * manager decides which context every later dialog and install uses.
	 */
	public UpdateManager(Context context) {
		this.context = context;
	}

	public void prompt(String downloadUrl) {
		showUpdateDialog(downloadUrl);
	}

	/**
	 * Returns the versionCode of the installed package "com.szy.update", or 0 when that package is
	 * not installed.
	 */
	private int getRemoteVersionCode(Context context) {
        int remoteVersionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
              PackageInfo packageInfo = packageManager.getPackageInfo("com.szy.update",0);
              remoteVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
              e.printStackTrace();
        }
        return remoteVersionCode;
	}
    
    /*
     * 显示更新提示对话框
     */
    public static void showUpdateDialog(String downUrl) {
    	// Stored statically so the download thread, started later from a different manager
    	// instance, can read it.
    	downloadUrl = downUrl;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(R.string.soft_update_info);
        //更新
        builder.setPositiveButton(R.string.soft_update_updatebtn, 
                new UpdateConfirmListener());
        //稍后更新
        builder.setNegativeButton(R.string.soft_update_later, 
                new UpdateLaterListener());
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }
    
    /*
     * 显示更新进度条对话框
     */
    public static void showDownloadDialog(){
    	showProgressDialog();
    }
    /**
     * 显示下载文件进度条对话框
     */
	private static void showProgressDialog() {
	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    builder.setTitle(R.string.soft_updating);
	    View view = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
	    // Kept in a static field and exposed through getProgressBar so code outside this dialog
	    // can update it.
	    progressBar = (NumberProgressBar) view.findViewById(R.id.update_progress);
	    builder.setView(view);
	    //cancel updating
	    builder.setNegativeButton(R.string.soft_update_cancel, 
	            new DownloadCancelListener());
		progressDialog = builder.create();
	    progressDialog.show();
	    // Started only after the dialog is shown, so progressDialog is already set when the thread
	    // dismisses it.
	    startDownloadThread(); //启动下载线程
	}

    /*
     * 启动下载线程
     */
	private static void startDownloadThread() {
    	// A fresh manager owns the thread, so downloadDir and progress are set on this instance,
    	// not on the one that showed the prompt.
    	UpdateManager manager = new UpdateManager(context);
		downloadCancelled = false;
		manager.new DownloadThread().start();
	}
    
    class DownloadThread extends Thread{
    	@Override
    	public void run(){
			URL url;
			try {
				// When external storage is not mounted, nothing is downloaded and the thread goes
				// straight to dismissing the dialog.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					String sdpath = Environment.getExternalStorageDirectory() + "/";
					downloadDir = sdpath + "download";
					
					url = new URL(downloadUrl);
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					// Asks for an uncompressed body so the reported content length matches the
					// bytes actually read.
					conn.setRequestProperty("Accept-Encoding", "identity");
					conn.connect();
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					
					File file = new File(downloadDir);
					// mkdir creates only the last folder; its parent is the storage root, which
					// exists while storage is mounted.
					if (!file.exists())
						file.mkdir();
					File apkFile = new File(downloadDir, "update.apk");
					// Opening the stream overwrites any update.apk left from an earlier download.
					FileOutputStream fos = new FileOutputStream(apkFile);
					
					int count = 0;
					byte buf[] = new byte[1024];
					do{   
                    	int numread = is.read(buf);
                    	count += numread;
                        Log.i("tag", count+"/"+length);
                    	// Float division keeps the fraction before scaling; with integers it would
                    	// stay 0 until the end. Example: 1024 of 4096 bytes gives (1024/4096)*100
                    	// = 25.
                    	progress =(int) (((float)count / length) * 100);
                    	handler.sendEmptyMessage(MSG_PROGRESS);
                    	// The progress message is sent before this end check, so the last pass
                    	// sends both MSG_PROGRESS and MSG_COMPLETE.
                    	if(numread <= 0){    
                    		handler.sendEmptyMessage(MSG_COMPLETE);
                    		break;
                    	}
                    	fos.write(buf,0,numread);
                	}while(!downloadCancelled);//点击取消停止下载   
                	fos.close();
                	is.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			//取消进度条对话框
			progressDialog.dismiss();
    	}
    }
    
    /*
     * 安装apk
     */
    public static void callInstallApk(UpdateManager manager){
    	manager.installApk();
    }
    private void installApk() {
    	// Rebuilds the same path the download thread writes, from this manager's downloadDir.
    	File apkFile = new File(downloadDir, "update.apk");
    	
    	if(apkFile.exists()){
    		// A file that fails the signature check is deleted so it is not offered for install
    		// again.
    		if (!hasMatchingSignatures(apkFile)) {
    			apkFile.delete();
    			return;
    		}
    		// ACTION_VIEW with the package-archive MIME type hands the file to the system package
    		// installer.
    		Intent intent = new Intent(Intent.ACTION_VIEW); 
        	intent.setDataAndType(Uri.parse("file://"+apkFile.toString()), 
                    "application/vnd.android.package-archive"); 
        	context.startActivity(intent); 
    	}
        
    }

    /**
     * True only when the archive parses, its package name equals the running app's, both signer
     * arrays are non-empty, and the two sets of signatures are equal.
     */
    private boolean hasMatchingSignatures(File apkFile) {
    	PackageManager pm = context.getPackageManager();
    	// getPackageArchiveInfo returns null when the file cannot be parsed as a package, which
    	// counts as a mismatch.
    	PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
    	if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
    			|| !context.getPackageName().equals(archiveInfo.packageName)) {
    		return false;
    	}
    	try {
    		PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
    		if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
    			return false;
    		}
    		// Compared as sets, so signer order is ignored and duplicates collapse.
    		return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
    				.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
    	} catch (PackageManager.NameNotFoundException e) {
    		// A missing installed package is treated as a mismatch.
    		e.printStackTrace();
    		return false;
    	}
    }
}
