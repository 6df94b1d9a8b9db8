/*
 * Lists ItemGroup records as rows showing time, total, money and one line per contained item, each
 * row built once per position and cached in viewMap. Each row's share button builds a text from
 * the group's total, money and item list and hands it to share, which opens the system chooser for
 * a plain-text send.
 */
package com.galdetor.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ItemGroup;

public class AssessAdapter extends BaseAdapter {
	private ArrayList<ItemGroup> coll;
	private Context ctx;
	private LinearLayout detail_linear = null;
	public OnItemDepartment listener = null;
	// Each row view is built once per position and reused from here
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public AssessAdapter(Context ctx, ArrayList<ItemGroup> coll) {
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
		return 0;
	}

	public int getItemViewType(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = viewMap.get(position);
		if (v == null) {
			final ItemGroup item = coll.get(position);
			// ctx must be an Activity for this cast, and getAddTime must hold Unix seconds as
			// decimal text or parseInt throws.
			v = ((Activity) ctx).getLayoutInflater().inflate(
					R.layout.assess_item, null);
			((TextView) v.findViewById(R.id.assess_time)).setText(AppUtils
					.formatUnixTime(Integer.parseInt(item.getAddTime())));
			((TextView) v.findViewById(R.id.assess_total))
					.setText(item.getTotal());
			((TextView) v.findViewById(R.id.assess_money))
					.setText(item.getMoney());
			// The field is overwritten by each new row, so after a build it refers to the latest
			// row's container.
			detail_linear = (LinearLayout) v.findViewById(R.id.detail_linear);
			final ArrayList<String> detail = new ArrayList<String>();
			// Each item adds one detail view to the row and one string of name, count and the 件
			// suffix; a name "shirt" with num "2" gives "shirt2件", and the whole list later prints
			// as "[shirt2件, ...]" inside the share text.
			for (int i = 0; i < item.getItemCount(); i++) {
				addDetail(detail_linear, item.getItem(i).getName(), item.getItem(i)
						.getNum());
				detail.add(item.getItem(i).getName() + item.getItem(i).getNum() + "件");
			}
			Log.e("detail", String.valueOf(detail));
			Button share = (Button) v.findViewById(R.id.share);
			share.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					share("#净享#小伙伴们，我刚下了净享App的订单，此次订单原价"
							+ item.getTotal() + "元，共为我节省了"
							+ item.getMoney() + "元！订单明细："
							+ String.valueOf(detail)
							+ ".软件下载地址是：http://app-download.example");
				}
			});
			viewMap.put(position, v);
		}
		return v;
	}

	public int getViewTypeCount() {
		// One view type per position, matching the per-position cache; the minimum of 1 keeps an
		// empty list valid.
		return Math.max(1, coll.size());
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isEmpty() {
		return false;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	public boolean areAllItemsEnabled() {
		return false;
	}

	public boolean isEnabled(int position) {
		return true;
	}

	public interface OnItemDepartment {
		public void OnItemDepartmentItem(String url, String in);
	}

	public void setOnItemDepartment(OnItemDepartment listener) {
		this.listener = listener;
	}

	/**
	 * Inflates assess_detail_item into a fresh LinearLayout wrapper, fills its name and count, and
	 * appends the wrapper to l, so l grows by one child per call.
	 */
	public void addDetail(LinearLayout l, String label, String data) {
		LinearLayout contentView = new LinearLayout(ctx);
		LayoutInflater mInflater = (LayoutInflater) ctx
				.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.assess_detail_item, contentView, true);
		((TextView) contentView.findViewById(R.id.assess_detail_name))
				.setText(label);
		((TextView) contentView.findViewById(R.id.assess_detail_num))
				.setText(data);
		l.addView(contentView);
	}

	public void share(String data) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "share");
		intent.putExtra(Intent.EXTRA_TEXT, data);
		// The same text goes in EXTRA_TEXT and sms_body so apps that read either key receive it;
		// the chooser lets the user pick the target app.
		intent.putExtra("sms_body", data);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(Intent.createChooser(intent, "分享内容到："));
	}

}
