/*
 * Lets the user crop an image to a fixed 400 by 400 frame and writes the result as a PNG to a path
 * chosen by the caller. The launching intent carries the source path under url and the destination
 * under topath. Pressing save compresses the cropped bitmap and writes it. Only when the write
 * succeeds does the activity return RESULT_OK with the destination path as its data URI; cancel
 * just finishes with no result set.
 */
package com.galdetor.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.cuter.CuterBitmap;
import com.galdetor.xiyi.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends Activity implements View.OnClickListener {
	private CuterBitmap cuterBitmap;
	private RelativeLayout container;
	String outputPath="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cuter);
		container = (RelativeLayout) findViewById(R.id.content);
		initCropper();
	}

	protected void initCropper() {
		bindButtons();
		Bundle bundle=getIntent().getExtras();
		
		// Both paths come from the caller's extras; the output path is kept in a field because
		// saveBitmap and onClick need it later.
		String inputPath=bundle.getString("url");
		outputPath=bundle.getString("topath");
		cuterBitmap = new CuterBitmap(this);
		Log.e("path", inputPath);
		cuterBitmap.setImagePath(inputPath);
		cuterBitmap.setBackgroundColor(Color.WHITE);
		cuterBitmap.setFrameColor(Color.RED);
		cuterBitmap.setFrameWidth(3);
		cuterBitmap.setCropSize(400, 400);
		cuterBitmap.setShowText(true);
		cuterBitmap.setTextColor(Color.RED);
		cuterBitmap.setTextSize(14);
		container.addView(cuterBitmap);
	}

	protected void bindButtons() {
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.cencal).setOnClickListener(this);
	}

	//保存之后,将修改过的bitmap存到到用户上传的图片URI中
	public boolean saveBitmap(Bitmap bitmap) {
		// Returns true only when the whole buffer was written and the stream closed; a null
		// bitmap, a missing directory or any write error returns false.
		if (bitmap != null) {
			boolean isSaveSuccess = false;
			// The PNG is encoded fully in memory first, then written in one call; PNG is lossless,
			// so the quality argument of 100 has no effect on it.
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] buffer = baos.toByteArray();
			File outputFile = new File(outputPath);
			try {
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputFile));
				try {
					bos.write(buffer, 0, buffer.length);
				} finally {
					bos.close();
				}
				isSaveSuccess = true;
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
			
			return isSaveSuccess;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cencal:
	
			finish();
			break;
		case R.id.save:
			// If the save fails, the activity stays open so the user can try again or cancel.
			if (saveBitmap(cuterBitmap.getCroppedBitmap())) {
				Intent intent=new Intent();
				intent.setData(Uri.parse(outputPath));
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		}
	}
}
