/*
 * Lists invited friends, one row per profile record, with the user name, join time, points earned
 * and portrait. A recycled view is reused when the list passes one. When a record has no portrait
 * path, the row uses a bundled default image. Otherwise the shared image loader fetches the
 * portrait from the server, and the adapter initialises that loader the first time it needs it.
 */
package com.galdetor.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetor.xiyi.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.ProfileRecord;

/**
 * 我邀请的好友：头像、用户名、加入时间和获得的积分
 */
public class FriendAdapter extends BaseAdapter {
	private ArrayList<ProfileRecord> coll;
	private Context ctx;

	public FriendAdapter(Context ctx, ArrayList<ProfileRecord> coll) {
		this.coll = coll;
		this.ctx = ctx;
	}

	public int getCount() {
		return coll.size();
	}

	public Object getItem(int position) {
		return coll.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			// The context must be an Activity, because the cast is the only way to reach a layout
			// inflater here; any other context throws ClassCastException.
			v = ((Activity) ctx).getLayoutInflater().inflate(
					R.layout.new_friend_item, null);
		}
		// The add time goes through Integer.parseInt before formatting, so it must be a decimal
		// integer string; a null, empty or non-numeric value throws NumberFormatException.
		ProfileRecord item = coll.get(position);
		((TextView) v.findViewById(R.id.new_friend_name)).setText(item
				.getUserName());
		((TextView) v.findViewById(R.id.new_friend_time)).setText(AppUtils
				.formatUnixTime(Integer.parseInt(item.getAddTime())));
		((TextView) v.findViewById(R.id.new_friend_point)).setText("+"
				+ item.getPoint() + "积分");
		ImageView portrait = (ImageView) v.findViewById(R.id.new_friend_portrait);
		// A null or empty portrait path falls back to the default drawable. A non-empty path is
		// appended to the server base path.
		if (TextUtils.isEmpty(item.getPortrait())) {
			portrait.setImageResource(R.drawable.touxiang);
		} else {
			ImageLoader imageLoader = ImageLoader.getInstance();
			// The loader is initialised here, on first use, so portraits load even when nothing
			// else has configured it; later rows skip this step.
			if (!imageLoader.isInited()) {
				imageLoader.init(ImageLoaderConfiguration.createDefault(ctx));
			}
			imageLoader.displayImage("https://app.example/" + item.getPortrait(),
					portrait);
		}
		return v;
	}
}
