/*
 * Static helpers shared by the app's activities: a network check, a centred toast, one shared
 * loading dialog, preference counters, activity launching, access to the application's key-value
 * db, device-keyed encrypted preferences and time formatting. The loading dialog lives in a single
 * static field, so showLoadingDialog must run before dismissLoadingDialog, and a second show
 * replaces the reference to the first. Encrypted preferences go through CryptoUtils' DESede
 * methods with the device ID as key and are stored hex-encoded in the "galdetor" preferences file.
 * The two Unix-time formatters share relativeDayLabel to turn the date part into a today,
 * yesterday or day-before label, or a full Chinese-style date.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetor.push.XiYiApplication;
import com.galdetor.xiyi.R;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 与Activity和全局应用有关的数据
 */
public class AppUtils {

	/**
	 * Only one dialog is tracked at a time; dismissLoadingDialog throws NullPointerException if no
	 * dialog has been shown yet.
	 */
	private static Dialog loadingDialog;

	private static SimpleDateFormat dateFormat = null;

	/**
	 * 检查网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		cm.getActiveNetworkInfo();
		// Returns false when there is no active network; otherwise returns whether that network
		// reports itself available.
		if (cm.getActiveNetworkInfo() != null) {
			return cm.getActiveNetworkInfo().isAvailable();
		} else {
			return false;
		}
	}

	/**
	 * 显示提示Toast
	 * 
	 * @param msg
	 *            要显示的文字
	 */
	public static void showToast(Context context, String msg) {
		Toast toast = Toast.makeText(context.getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0,
				0);
		// The cast relies on the platform's default toast view being a LinearLayout; any other
		// view type would throw ClassCastException here.
		LinearLayout toastView = (LinearLayout) toast.getView();
		toastView.setOrientation(LinearLayout.HORIZONTAL);
		toastView.setBackgroundResource(R.drawable.tip_background);
		TextView textView = new TextView(context.getApplicationContext());
		textView.setTextColor(Color.WHITE);
		toastView.addView(textView, 0);
		toast.show();
	}

	/**
	 * 显示带进度条的样式
	 */
	@SuppressWarnings("deprecation")
	public static void showLoadingDialog(Context currentActivity,
			String messageString) {
		// The tip text is set on the inflated view, then only its inner loading_dialog_view layout
		// becomes the dialog content.
		LayoutInflater inflater = LayoutInflater.from(currentActivity);
		View v = inflater.inflate(R.drawable.loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v
				.findViewById(R.id.loading_dialog_view);// 加载布局
		// 主要展示信息

		TextView tipText = (TextView) v.findViewById(R.id.tip_text);

		tipText.setText(messageString);
		tipText.setTextColor(Color.WHITE);

		loadingDialog = new Dialog(currentActivity, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		loadingDialog.show();
		loadingDialog.setContentView(layout);
	}

	/**
	 * 关闭进等待度条
	 */
	public static void dismissLoadingDialog() {
		loadingDialog.dismiss();
	}

	/**
	 * The preference file name doubles as the key, and the value returned is the one read before
	 * the increment. For example, the first call returns 0 and stores 1, and the second returns 1
	 * and stores 2. commit writes synchronously before returning.
	 */
	public static int getAndIncrementCount(String namePref, Context context) {
		SharedPreferences pref = context.getSharedPreferences(namePref,
				Context.MODE_PRIVATE);
		int count = pref.getInt(namePref, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(namePref, count + 1);
		editor.commit();
		return count;

	}

	public static void startActivityWithExtras(Context curContext,
			Bundle aBundle, Class clz) {
		Intent intent = new Intent();
		intent.setClass(curContext, clz);
		// A null bundle is allowed; the activity then starts with no extras.
		if (aBundle != null) {
			intent.putExtras(aBundle);
		}
		curContext.startActivity(intent);

	}

	/**
	 * 从数据库中取值
	 */
	public static String loadDbValue(String key) {
		return XiYiApplication.instance.db.get(key).trim();
	}

	/**
	 * 向数据库中存值
	 */
	public static void saveDbValue(String key, String value) {
		XiYiApplication.instance.db.put(key, value);
	}

	/**
	 * 若已存在，则替换之
	 */
	public static void replaceDbValue(String key, String value) {
		XiYiApplication.instance.db.replace(key, value);
	}

	/**
	 * 从数据库清除相应值
	 */
	public static void removeDbValue(String key) {
		XiYiApplication.instance.db.remove(key);
	}

	/**
	 * Encrypts value with DESede, using the device ID's bytes as key, and hex-encodes the IV plus
	 * ciphertext. It then stores the result under key in the "galdetor" preferences;
	 * loadEncryptedPref reverses these steps with the same device ID.
	 */
	public static void saveEncryptedPref(String key, String value,
			Activity currentActivity) {
		TelephonyManager tm = (TelephonyManager) currentActivity
				.getBaseContext().getSystemService(
						Context.TELEPHONY_SERVICE);
		
		try {
			// DESedeKeySpec needs at least 24 key bytes, so the device ID string must be that long
			// for encryption to succeed.
			value = CryptoUtils.bytesToHex(CryptoUtils.desEdeEncrypt(tm.getDeviceId().getBytes(), value.getBytes()));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		android.content.SharedPreferences.Editor settingsEditor = currentActivity
				.getSharedPreferences("galdetor", Context.MODE_PRIVATE).edit();
		settingsEditor.putString(key, value);
		settingsEditor.commit();

	}

	public static String loadEncryptedPref(String key,
			Activity currentActivity) {

		TelephonyManager tm = (TelephonyManager) currentActivity
				.getBaseContext().getSystemService(
						Context.TELEPHONY_SERVICE);

		SharedPreferences settingsfile = currentActivity
				.getSharedPreferences("galdetor", Context.MODE_PRIVATE);
		String encryptedValue = settingsfile.getString(key, "");
		
		try {
			// hexToBytes rebuilds the IV-prefixed bytes that desEdeDecrypt splits, and the
			// plaintext is decoded with the platform charset.
			encryptedValue = new String(CryptoUtils.desEdeDecrypt(tm.getDeviceId().getBytes(), CryptoUtils.hexToBytes(encryptedValue)));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		return encryptedValue;
	}

	/**
	 * Formats in the device's default time zone; for example, 0 gives 1970-01-01 00:00:00 on a
	 * device set to UTC.
	 */
	public static String formatTimeMillis(long timeMillis) {
		Date date = new Date(timeMillis);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	/**
	 * Takes Unix seconds, adds eight hours to the instant and then formats it in GMT+8. It keeps
	 * characters 11 to 19 (HH:mm:ss) and prefixes relativeDayLabel's label plus two spaces. For
	 * example, 0 becomes 28,800,000 ms, formatted as 1970-01-01 16:00:00, and the result is
	 * "1970年1月1日  16:00:00". Any exception leaves the result null.
	 */
	public static String formatTimestampWithOffset(int timestamp) {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String formatteddate = null;
		String formattedTime = null;
		try {
			format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

			formatteddate = format.format(new Timestamp(toMillis(timestamp)
					+ 8l * 3600 * 1000));
			// These substring offsets depend on the fixed yyyy-MM-dd HH:mm:ss layout of the
			// pattern above.
			formattedTime = formatteddate.substring(11, 19);
			String formattedYear = formatteddate.substring(0, 4);
			String formattedMonth = formatteddate.substring(5, 7);
			String formattedDay = formatteddate.substring(8, 10);
			String dayLabel = relativeDayLabel(formattedYear, formattedMonth,
					formattedDay);
			formattedTime = dayLabel + "  " + formattedTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formattedTime;
	}

	/**
	 * Same steps as formatTimestampWithOffset but without the extra eight hours, so 0 formats as
	 * 1970-01-01 08:00:00 and returns "1970年1月1日  08:00:00".
	 */
	public static String formatUnixTime(int unixTime) {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String formatteddate = null;
		String formattedTime = null;
		try {
			format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

			formatteddate = format.format(new Timestamp(toMillis(unixTime)));
			formattedTime = formatteddate.substring(11, 19);
			String formattedYear = formatteddate.substring(0, 4);
			String formattedMonth = formatteddate.substring(5, 7);
			String formattedDay = formatteddate.substring(8, 10);
			String dayLabel = relativeDayLabel(formattedYear, formattedMonth,
					formattedDay);
			formattedTime = dayLabel + "  " + formattedTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formattedTime;
	}

	/**
	 * Calendar.set with year, month and day keeps the current time of day, so the gap to now is
	 * close to a whole number of days, and rounding absorbs the small drift. Differences 0, 1 and
	 * 2 get the today, yesterday and day-before labels. Anything else, including negative gaps for
	 * future dates, gets year, month and day with unit characters; for example, "2020", "03", "05"
	 * gives 2020年3月5日.
	 */
	public static String relativeDayLabel(String formattedYear,
			String formattedMonth, String formattedDay) {
		String dayLabel = null;
		int dayDifference;
		// 按整天计算相差天数，年份和月份也参与比较
		Calendar day = Calendar.getInstance();
		// Calendar months are zero-based, hence the minus one.
		day.set(Integer.parseInt(formattedYear), Integer.parseInt(formattedMonth) - 1, Integer.parseInt(formattedDay));
		dayDifference = Math.round((System.currentTimeMillis() - day.getTimeInMillis()) / 86400000f);
		switch (dayDifference) {
		case 0:
			dayLabel = "今天";
			break;
		case 1:
			dayLabel = "昨天";
			break;
		case 2:
			dayLabel = "前天";
			break;

		default:
			dayLabel = Integer.parseInt(formattedYear) + "年";
			dayLabel += Integer.parseInt(formattedMonth) + "月";
			dayLabel += Integer.parseInt(formattedDay) + "日";
			break;
		}
		return dayLabel;
	}

	public static long toMillis(int aTimeStamp) {
		// Multiplying by a long literal widens before the product, so 1,600,000,000 seconds gives
		// 1,600,000,000,000 ms without int overflow.
		return aTimeStamp * 1000L;
	}

	/**
	 * Reads the same counter as getAndIncrementCount but writes count+1 only when increment is
	 * true. Either way it returns the value read before any write.
	 */
	public static int getOrIncrementCount(String namePref, Context context,
			boolean increment) {
		SharedPreferences pref = context.getSharedPreferences(namePref,
				Context.MODE_PRIVATE);
		int count = pref.getInt(namePref, 0);
		if (increment) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(namePref, count + 1);
			editor.commit();
		}
		return count;
	}

}
