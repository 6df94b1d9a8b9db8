/*
 * Starts the camera, the gallery and the in-app CropActivity for picking images, and saves or
 * shows the resulting bitmaps. Each starter calls startActivityForResult with the caller's request
 * code. The caller's onActivityResult must then route the camera path or the picked intent into
 * startCropFromPath or startCropFromIntent. Both crop starters pass the source as "url" and a
 * fresh file from createCropOutputPath as "topath".
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galdetor.mine.CropActivity;
import com.galdetor.myviews.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropUtils {

	/**
	 * The camera writes its full-size image to outputPath, given to it as a file Uri in
	 * EXTRA_OUTPUT.
	 */
	public static void startCameraCapture(Activity activity,
			String outputPath, int requestCode) {
		Intent intent = new Intent();

		// 调用android的相机
		intent.setAction("android.media.action.IMAGE_CAPTURE");

		// 保存相片到指定路径中
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(outputPath)));
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startGalleryPick(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
		intent.setType("image/*"); // intent过滤器
		// These extras ask a picker that supports them to crop the image and return it in the
		// result data.
		intent.putExtra("crop", true);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startCropFromPath(String path, Activity activity, int requestCode) {
		// A null or empty path shows a toast and starts nothing.
		if(TextUtils.isEmpty(path)){
			AppUtils.showToast(activity, "内存卡获取失败！");
			return;
		}
		String url = "file://" + path;
		Intent intent = new Intent();
		intent.setClass(activity, CropActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("topath", createCropOutputPath());
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startCropFromIntent(Intent intent, Activity activity, int requestCode) {

		// The result intent must carry data, otherwise this throws NullPointerException. A new
		// intent then replaces the parameter.
		String url = intent.getData().toString();
		intent = new Intent();
		intent.setClass(activity, CropActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("topath", createCropOutputPath());
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Returns true only after the PNG bytes are written and the stream closed; a null bitmap or
	 * any file error returns false. PNG is lossless, so the quality argument of 100 has no effect.
	 */
	public static boolean saveBitmapAsPng(Bitmap bmp, String nameWithPath) {
		boolean result = false;
		if (bmp != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] photoData = baos.toByteArray();

			File imageFile = new File(nameWithPath);
			try {
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
				try {
					bos.write(photoData, 0, photoData.length);
				} finally {
					bos.close();
				}
				result = true;

			} catch (FileNotFoundException e) {
				result = false;

			} catch (IOException e1) {
				result = false;
			}

		}
		return result;
	}

	@SuppressLint("NewApi")
	public static String showPickedImage(Intent data, Activity activity, CircleImageView imageView) {

		String filePath = "";

		filePath = data.getDataString();
		Bitmap b = BitmapFactory.decodeFile(filePath);
		imageView.setImageDrawable(new BitmapDrawable(b));
		return filePath;

	}

	// returns the output image path
	public static String createCropOutputPath() {

		// Millisecond timestamps give each crop a distinct name, for example 123456789.jpg.
		String filename = System.currentTimeMillis() + ".jpg";
		try {
			// Creates galdetor/crop under external storage when it is missing. An empty string is
			// returned when storage is not mounted or the canonical path fails.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File sdcardDir = Environment.getExternalStorageDirectory();
				File file = new File(sdcardDir.getCanonicalPath()
						+ "/galdetor/crop");
				if (!file.exists()) {
					file.mkdirs();
				}
				return sdcardDir.getCanonicalPath() + "/galdetor/crop/"
						+ filename;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return "";
	}

}
