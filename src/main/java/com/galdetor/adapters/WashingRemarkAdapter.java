/*
 * Shows the user's messages as rows of nickname, content and time, and marks replies from customer
 * service with a label. Each row reuses the recycled view when one is passed and is filled from
 * the record at the same position.
 */
package com.galdetor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdetor.xiyi.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.RecordItem;

/**
 * 我的留言：昵称、内容、时间，客服的回复另行标出
 */
public class WashingRemarkAdapter extends BaseAdapter {
	private ArrayList<RecordItem> coll;
	private Context ctx;

	public WashingRemarkAdapter(Context ctx, ArrayList<RecordItem> coll) {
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
		// The context must be an Activity so the cast can reach its layout inflater.
		if (v == null) {
			v = ((Activity) ctx).getLayoutInflater().inflate(
					R.layout.new_remark_item, null);
		}
		// The reply label is set to an empty string rather than hidden, which clears a recycled
		// row that last showed a reply. The add time must be a decimal integer string, or parseInt
		// throws.
		RecordItem item = coll.get(position);
		((TextView) v.findViewById(R.id.new_remark_name)).setText(item
				.getNickName());
		((TextView) v.findViewById(R.id.new_remark_reply)).setText(item
				.getIsReply() == 1 ? "客服回复" : "");
		((TextView) v.findViewById(R.id.new_remark_content)).setText(item
				.getContent());
		((TextView) v.findViewById(R.id.new_remark_time)).setText(AppUtils
				.formatUnixTime(Integer.parseInt(item.getAddTime())));
		return v;
	}
}
