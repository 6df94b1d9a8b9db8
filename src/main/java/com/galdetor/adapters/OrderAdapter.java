/*
 * Turns order records into rows showing the order number, status text, time, detail, amount and
 * payment state, plus at most one action button chosen from the numeric status. The adapter never
 * acts on an order itself. A click passes an action code and the order id to the listener, and
 * nothing happens while no listener is set.
 */
package com.galdetor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galdetor.xiyi.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.OrderInfo;

/**
 * 洗衣订单列表。每行按订单状态给出一个操作按钮，点击时把操作码和订单号交给监听器：
 * "0" 取消订单（待收件），"4" 确认收货（正在派件），"5" 评价订单（已完成且未评价）。
 */
public class OrderAdapter extends BaseAdapter {
	private ArrayList<OrderInfo> coll;
	private Context ctx;
	public OnOrderActionListener listener = null;

	public OrderAdapter(Context ctx, ArrayList<OrderInfo> coll) {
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
			v = ((Activity) ctx).getLayoutInflater().inflate(
					R.layout.new_order_item, null);
		}
		final OrderInfo item = coll.get(position);
		// Integer.parseInt throws on a missing or non-numeric status, so every order must carry
		// one; the same number drives both the status label and the button choice.
		int status = Integer.parseInt(item.getStatus());
		((TextView) v.findViewById(R.id.new_order_number)).setText("订单号："
				+ item.getOrderId());
		((TextView) v.findViewById(R.id.new_order_status))
				.setText(statusText(status));
		((TextView) v.findViewById(R.id.new_order_time)).setText(AppUtils
				.formatUnixTime(Integer.parseInt(item.getAddTime())));
		((TextView) v.findViewById(R.id.new_order_detail)).setText(item
				.getDetail());
		((TextView) v.findViewById(R.id.new_order_amount)).setText("￥"
				+ item.getAmount());
		((TextView) v.findViewById(R.id.new_order_pay)).setText("1"
				.equals(item.getIsPay()) ? "已支付" : "未支付");

		String code = null;
		String label = null;
		// Statuses 0 and 1 can be cancelled, 4 can be confirmed, and 5 can be reviewed only while
		// the praise flag is "0". Any other case, for example 2, 3, or a 5 already praised, leaves
		// code null and hides the button.
		if (status == 0 || status == 1) {
			code = "0";
			label = "取消订单";
		} else if (status == 4) {
			code = "4";
			label = "确认收货";
		} else if (status == 5 && "0".equals(item.getIsPraise())) {
			code = "5";
			label = "评价订单";
		}
		Button action = (Button) v.findViewById(R.id.new_order_action);
		if (code == null) {
			action.setVisibility(View.GONE);
			// Rows are recycled, so clearing the handler keeps a hidden button from holding a
			// handler bound to a previous order.
			action.setOnClickListener(null);
		} else {
			// The code is copied into a final local so the anonymous listener captures this row's
			// value.
			final String actionCode = code;
			action.setVisibility(View.VISIBLE);
			action.setText(label);
			action.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// The listener field is read at click time, not when the row is bound, so a
					// listener set after the rows are shown still receives clicks.
					if (listener != null) {
						listener.onOrderAction(actionCode, item.getOrderId());
					}
				}
			});
		}
		return v;
	}

	private String statusText(int status) {
		switch (status) {
		case 0:
		case 1:
			return "待收件";
		case 2:
			return "已收件";
		case 3:
			return "已清洗";
		case 4:
			return "正在派件";
		case 5:
			return "已完成";
		default:
			// Every status outside 0 to 5, negative ones included, is shown as cancelled.
			return "已取消";
		}
	}

	public interface OnOrderActionListener {
		public void onOrderAction(String action, String orderId);
	}

	public void setOnOrderActionListener(OnOrderActionListener listener) {
		this.listener = listener;
	}
}
