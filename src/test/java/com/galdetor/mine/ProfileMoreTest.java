/*
 * Exercises the profile and More screens as a logged-in user: nickname and sex, the avatar from
 * camera or gallery through cropping, logout, the update check and download, and the More pages
 * and phone call. setUp starts the stub server, logs PHONE in and reports external storage as
 * mounted. Screens are reached the way the member centre opens them, through openInfo and
 * openMore, which both wait for their data first. Results between screens are delivered by hand
 * with receiveResult. toast() builds a wait condition that also accepts a toast shown by the click
 * just before it.
 */
package com.galdetor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.galdetor.browser.MessageBrowser;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.main.LoginActivity;
import com.galdetor.main.MineActivity;
import com.galdetor.push.XiYiApplication;
import com.galdetor.xiyi.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import support.Flow;
import unnamed.AppUtils;

/** Profile (job 7) and More (job 8), as a logged-in user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMoreTest {
	/**
	 * The member centre shows this number as the user's name, and openInfo waits for it.
	 */
	private static final String PHONE = "13800138000";

	@Before
	public void setUp() {
		Flow.server();
		Flow.login(PHONE);
		// The avatar photo and the update download are written to external storage, so it is
		// reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The profile screen as the member centre opens it, with the user's info. */
	private InfoActivity openInfo() {
		MineActivity mine = Flow.open(MineActivity.class, null);
		final TextView name = (TextView) mine.findViewById(R.id.mine_name);
		// The member centre loads the user asynchronously, so its name field shows PHONE only
		// after that load has finished.
		assertTrue(Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				return PHONE.equals(name.getText().toString());
			}
		}));
		mine.findViewById(R.id.mine_tel).performClick();
		return Flow.open(InfoActivity.class, Flow.started(mine));
	}

	@Test
	public void nickAndSexAreChanged() {
		InfoActivity info = openInfo();
		// A new user's sex starts as 保密.
		assertEquals("保密", info.sexText.getText().toString());
		info.nickLayout.performClick();
		Intent ask = Flow.started(info);
		NickChange change = Flow.open(NickChange.class, ask);
		change.okButton.performClick();
		assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
		change.nickEdit.setText("小云");
		change.okButton.performClick();
		assertTrue(Flow.until(toast("修改成功")));
		assertTrue(change.isFinishing());
		ShadowActivity shadow = Shadows.shadowOf(change);
		// The finished NickChange result is handed back, so the profile shows the new nickname.
		Shadows.shadowOf(info).receiveResult(ask, shadow.getResultCode(), shadow.getResultIntent());
		assertEquals("小云", info.nickText.getText().toString());

		info.nickLayout.performClick();
		change = Flow.open(NickChange.class, Flow.started(info));
		// The editor opens with the current nickname, and saving it unchanged is refused.
		assertEquals("小云", change.nickEdit.getText().toString());
		change.okButton.performClick();
		assertEquals("您没做任何修改！", ShadowToast.getTextOfLatestToast());

		// Traced from 保密: popup_cancel keeps 保密 (no change), share changes it, share again is no
		// change, and popup_cancel changes it back. The test therefore ends on 保密 again.
		int[] choices = { R.id.popup_cancel, R.id.share, R.id.share, R.id.popup_cancel };
		String[] answers = { "您没有做任何修改！", "修改成功", "您没有做任何修改！", "修改成功" };
		for (int i = 0; i < choices.length; i++) {
			info.sexLayout.performClick();
			info.popupWindow.getContentView().findViewById(choices[i]).performClick();
			assertFalse(info.popupWindow.isShowing());
			// Passing the answer as the assert message names the round that failed.
			assertTrue(answers[i], Flow.until(toast(answers[i])));
		}
		assertEquals("保密", info.sexText.getText().toString());
	}

	@Test
	public void avatarFromCameraIsCroppedAndUploadedAndGalleryCrops() throws Exception {
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		InfoActivity info = openInfo();
		info.avatarLayout.performClick();
		Dialog source = ShadowDialog.getLatestDialog();
		source.findViewById(R.id.select_camera).performClick();
		assertFalse(source.isShowing());
		Intent camera = Flow.started(info);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertEquals(MediaScanner.SCANNED, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// Writes a 640×480 JPEG at the portrait path, where a camera would have saved its shot.
		File photo = new File(InfoActivity.getPortraitPath(info));
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// RESULT_OK with no data, as when a camera has written to EXTRA_OUTPUT; the profile then
		// starts cropping.
		Shadows.shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

		Intent cropping = Flow.started(info);
		CropActivity crop = Flow.open(CropActivity.class, cropping);
		// Saving the crop must produce a non-empty file, and its path comes back as the data of
		// the result.
		crop.findViewById(R.id.save).performClick();
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(crop).getResultCode());
		Intent cropped = Shadows.shadowOf(crop).getResultIntent();
		assertTrue(new File(cropped.getDataString()).length() > 0);
		Shadows.shadowOf(info).receiveResult(cropping, Activity.RESULT_OK, cropped);
		assertTrue(Flow.until(toast("头像上传成功")));

		// Tapping the avatar image opens the same source chooser as the avatar row.
		info.avatarImage.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.select_album).performClick();
		Intent gallery = Flow.started(info);
		assertEquals(Intent.ACTION_GET_CONTENT + " image/*", gallery.getAction() + " " + gallery.getType());
		Uri picked = Uri.fromFile(photo);
		Shadows.shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		crop = Flow.open(CropActivity.class, Flow.started(info));
		crop.findViewById(R.id.save).performClick();
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(crop).getResultCode());
	}

	@Test
	public void logoutAsksFirstThenClearsTheToken() {
		InfoActivity info = openInfo();
		info.exitButton.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定退出云朵干洗？", ((TextView) ask.findViewById(R.id.share_message)).getText().toString());
		// Cancel leaves the user on the profile; the idle gives any delayed closing time to
		// happen.
		ask.findViewById(R.id.share_cancel).performClick();
		Flow.idle(300);
		assertFalse(info.isFinishing());

		info.exitButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_ok).performClick();
		// Confirming clears the token in the database and in the application, drops the login flag
		// and opens the login screen.
		Intent next = Flow.started(info);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(info.isFinishing());
		assertEquals("", AppUtils.loadDbValue("accessToken"));
		assertEquals("", XiYiApplication.instance.getToken());
		assertFalse(XiYiApplication.instance.getLogin());
	}

	@Test
	public void newerVersionDownloadsButInstallsOnlyWithTheAppsSignature() {
		// The stub reports 2.0 against the app's 1.0, so the check offers an update.
		StubServer.setLatestVersion(2.0);
		final MoreActivity more = openMore();
		assertEquals("当前版本号：1.0", ((TextView) more.findViewById(R.id.more_version_level)).getText().toString());
		more.findViewById(R.id.more_version).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(more.getString(R.string.soft_update_title), Shadows.shadowOf(prompt).getTitle().toString());
		// First round: accept the update, then press the negative button on the progress dialog to
		// cancel the download.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.idle(100);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Flow.idle(500);

		// The logs are cleared, so only the second download's progress is checked.
		ShadowLog.clear();
		more.findViewById(R.id.more_version).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.idle(100);
		final AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(progress.findViewById(R.id.update_progress) != null);
		final File download = new File(Environment.getExternalStorageDirectory(), "download");
		// The download has finished once the progress dialog has closed and the download directory
		// exists.
		assertTrue(Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				return !progress.isShowing() && download.isDirectory();
			}
		}));
		Flow.idle(200);
		// Progress is logged under "tag" as bytes read over total bytes, so 65536/65536 means the
		// whole file arrived.
		assertTrue(ShadowLog.getLogsForTag("tag").toString().contains("65536/65536"));
		assertFalse("an update not signed like the app is removed", new File(download, "update.apk").exists());
		assertNull(Shadows.shadowOf(more).getNextStartedActivity());
	}

	@Test
	public void equalVersionIsCurrentAndPagesAndCallOpen() {
		// The More pages build their links with this laundry store id.
		BaseActivity.laundryStoreId = "101";
		// A screen that is only created, and tapped before its version check answers, reports that
		// there is no update yet.
		Robolectric.buildActivity(MoreActivity.class).create().get().findViewById(R.id.more_version).performClick();
		assertEquals("tapped before the check answers", "暂无更新!", ShadowToast.getTextOfLatestToast());
		Flow.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		MoreActivity more = openMore();
		more.findViewById(R.id.more_version).performClick();
		// The check answered with the same version as the app.
		assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
		ConnectivityManager network = (ConnectivityManager) more.getSystemService(ConnectivityManager.class);
		// With no active network, a tap on the version row shows a toast asking the user to retry.
		Shadows.shadowOf(network).setActiveNetworkInfo(null);
		more.findViewById(R.id.more_version).performClick();
		assertEquals("网络不可用，请检查后重试...", ShadowToast.getTextOfLatestToast());

		// Each row pairs a More item with the query its MessageBrowser url must carry on the
		// laundry host.
		Object[][] pages = { { R.id.more_entity, "m=Common&a=address&store_id=101" },
				{ R.id.more_washing, "m=Common&a=policy&store_id=101" }, { R.id.more_protocal, "m=common&a=xiyiPloicy" } };
		for (Object[] page : pages) {
			more.findViewById((Integer) page[0]).performClick();
			Intent next = Flow.started(more);
			assertEquals(MessageBrowser.class.getName(), next.getComponent().getClassName());
			assertEquals("https://laundry.example/index.php?" + page[1], next.getStringExtra("url"));
		}

		// The phone row asks for confirmation first, and the positive button starts ACTION_CALL.
		more.findViewById(R.id.more_tel).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认拨打电话吗？", Shadows.shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent call = Flow.started(more);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12345678900", call.getDataString());
	}

	/** More as the member centre opens it, after the version check has answered. */
	private MoreActivity openMore() {
		MoreActivity more = Flow.open(MoreActivity.class, null);
		// The dialog shown right after opening is the version check's loading dialog; the screen
		// is ready once it closes.
		final Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(Flow.until(new Callable<Boolean>() {
			public Boolean call() {
				return !loading.isShowing();
			}
		}));
		return more;
	}

	/** The device's media scanner, which turns a camera's file:// output into a content:// one. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * The address the camera intent is expected to write to.
		 */
		static final Uri SCANNED = Uri.parse("content://media/external/images/media/1");

		public boolean onCreate() {
			return true;
		}

		/**
		 * Answers every method with SCANNED under EXTRA_STREAM; the other operations return null
		 * or 0.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
			return out;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A toast with the message, shown from now on (or just before, by the click itself). */
	private static Callable<Boolean> toast(final String msg) {
		// Minus one, so a toast that the click showed just before this wait was built still
		// counts. With 3 toasts shown, before is 2, and the wait holds at once if the latest text
		// matches; otherwise it needs a newer toast with that text.
		final int before = ShadowToast.shownToastCount() - 1;
		return new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > before && msg.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}
}
