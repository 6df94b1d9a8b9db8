/*
 * Builds one row view per order for the order list and wires its buttons. Each row is inflated
 * once per position, filled from the WaterOrder fields and kept in viewCache, so later calls
 * return the same view. Cancel clicks go back to the fragment through listener, while pay and
 * detail clicks start activities. The plus, minus and send buttons share the static waterCount
 * fields; sendWaterRequest posts the resend, and WaterOrderReduceCallback handles the reply.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;

public class WaterOrderAdapter extends BaseAdapter {
	/**
	 * Cast to Activity in getView and used to start activities, so it must be an Activity.
	 */
	Context context;
	/**
	 * Held by reference, so rows the fragment appends to this list are counted by getCount.
	 */
	ArrayList<WaterOrder> orders;
	/**
	 * Maps a position to its built row. Entries are never removed, so a row keeps showing the
	 * order as it was when first built.
	 */
	private Map<Integer, View> viewCache;
 /**
  * Static, so all rows and every adapter instance share one count; each plus, minus or send click
  * overwrites it from its own row's text box.
  */
 static int waterCount;
 static String waterCountText;
 /**
  * Scratch value for the row being built in getView; it is overwritten for each new row.
  */
 private int currentWater;
 
 public WaterOrderAdapter(Context context, ArrayList<WaterOrder> orders) {
	super();
	this.context = context;
	this.orders = orders;
	viewCache=new HashMap<Integer, View>();
}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, consistent with hasStableIds returning false.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so the list never hands one row's recycled view to
		// another.
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		

		// convertView is ignored; a row is built only the first time its position is requested.
		if (viewCache.get(position)==null) {
			View v;
					LayoutInflater inflater =  ((Activity) context).getLayoutInflater();
					v= inflater.inflate(R.layout.water_order_item, null);
				
				final WaterOrder order = orders.get(position);
				
				LinearLayout water_edit = (LinearLayout) v.findViewById(R.id.water_edit);
				LinearLayout water_order_item = (LinearLayout) v.findViewById(R.id.water_order_item);
				// parseInt throws on non-numeric water_current. A value of 0 means the row gets no
				// detail click and, for unprocessed paid orders, no edit box.
				currentWater = Integer.parseInt(order.getWaterCurrent());
				if (currentWater!=0) {
					water_order_item.setOnClickListener(new OrderDetailClickListener(this,order));
				}
				TextView left_water = (TextView) v.findViewById(R.id.left_water);
				left_water.setText(order.getWaterNumber());
				final EditText water_score = (EditText) v.findViewById(R.id.water_score_text);
				LinearLayout show = (LinearLayout) v.findViewById(R.id.show);
				final LinearLayout left_linear = (LinearLayout) v.findViewById(R.id.left_linear);
				TextView water_order_amount = (TextView) v.findViewById(R.id.water_order_amount);
				water_order_amount.setText(order.getAmount());
				Log.e("waterCurrent", currentWater+"");
				
				TextView yanzhengma = (TextView) v.findViewById(R.id.yanzhengma);
				yanzhengma.setText(order.getVerify());

				TextView water_order_pay = (TextView) v.findViewById(R.id.water_order_pay);
				Button water_order_left = (Button) v.findViewById(R.id.water_order_left);
				Button water_order_right = (Button) v.findViewById(R.id.water_order_right);
				
				// is_pay 0 shows the edit box and wires the right button to payment. is_pay 1
				// greys out and disables that button. Other values keep the layout defaults.
				if (Integer.parseInt(order.getIsPay())==0) {
					water_edit.setVisibility(View.VISIBLE);
					water_order_pay.setText("未支付");
					water_order_right.setOnClickListener(new OrderPayClickListener(this,order));
				} else if (Integer.parseInt(order.getIsPay())==1) {
					water_order_pay.setText("已支付");
					water_order_right.setText("已支付");
					water_order_right.setClickable(false);
					water_order_right.setBackgroundResource(R.drawable.gray_background);
				}
				
				//Button minus获取全局的数量
				
				ImageView score_minus = (ImageView) v.findViewById(R.id.score_minus);
				score_minus.setOnClickListener(new WaterMinusClickListener(this,water_score));
				
				//Butto plus 获取全局的当前数量
				
				ImageView score_plus = (ImageView) v.findViewById(R.id.score_plus);
				score_plus.setOnClickListener(new WaterPlusClickListener(this,water_score));
				
				TextView water_order_status = (TextView) v.findViewById(R.id.water_order_status);
				
				// Status 0 is labelled unprocessed, 5 completed and 1 delivering; any other status
				// keeps the layout defaults for the buttons and the edit box.
				if (Integer.parseInt(order.getStatus())==0) {
							water_edit.setVisibility(View.VISIBLE);
					water_order_status.setText("未处理");
					// An unpaid order can always be cancelled; a paid one only while water_current
					// is not 0, and otherwise its edit box is hidden.
					if (Integer.parseInt(order.getIsPay())==0) {
						water_order_left.setText("取消订单");
						water_order_left.setOnClickListener(new CancelOrderClickListener(this,order));
					}else if (currentWater!=0) {
						
						//取消订单
						if (Integer.parseInt(order.getStatus())==0) {
							water_order_left.setText("取消订单");
							water_order_left.setOnClickListener(new CancelOrderStatusClickListener(this,order));
						}
					}
					else{
						water_edit.setVisibility(View.GONE);
					}
					
				} else if (Integer.parseInt(order.getStatus())==5) {
					water_order_status.setText("已完成");
					water_order_left.setText("取消订单");
					water_order_left.setBackgroundResource(R.drawable.gray_background);
					water_order_left.setClickable(false);
					water_order_right.setText("订单已完成");
					water_order_right.setClickable(false);
					// Completed orders show the extra section only while water_current is not 0.
					if (currentWater!=0) {

						show.setVisibility(View.VISIBLE);
					}else {
						show.setVisibility(View.GONE);
					}
					
				} else if (Integer.parseInt(order.getStatus())==1) {
					water_order_status.setText("正在派送");
					water_edit.setVisibility(View.GONE);
					
				}
				// add_time must be an integer string; it is passed to AppUtils.formatUnixTime for
				// display.
				String timeStamp = AppUtils.formatUnixTime(Integer.parseInt(order.getAddTime()));
				TextView water_order_time = (TextView) v.findViewById(R.id.water_order_time);
				water_order_time.setText(timeStamp);
								
				TextView water_order_type = (TextView) v.findViewById(R.id.water_order_type);
				water_order_type.setText(order.getGoodsName());
				TextView water_order_number = (TextView) v.findViewById(R.id.water_order_number);
				water_order_number.setText(order.getQuantityAll());
				Button ensure_water_edit = (Button) v.findViewById(R.id.ensure);
				// The send button keeps the position, not the order; the confirm step looks the
				// order up again in orders.
				ensure_water_edit.setOnClickListener(new WaterSendClickListener(this,water_score,position));
			viewCache.put(position, v);
		}

		return viewCache.get(position);
	}

	/**
	 * Posts order_id and the requested count as water_current, and opens a loading dialog that
	 * WaterOrderReduceCallback closes.
	 */
	final void sendWaterRequest(final String url ,final String orderId, final String number) {
		NameValuePair[] data = { new NameValuePair("order_id", orderId),
				new NameValuePair("water_current", number) };
		AppUtils.showLoadingDialog(context,"正在加载...");
		new HttpPoster(200, context, url, data, new WaterOrderReduceCallback(this));
	}
	
	@Override
	public int getViewTypeCount() {
		// Returns at least 1 because the view type count must be positive even for an empty list;
		// with 5 orders it returns 5, covering types 0 to 4.
		return Math.max(1, orders.size());
	}

	@Override
	public boolean isEmpty() {
		// Always reports non-empty, even when there are no orders.
		return false;
	}

	/**
	 * Observers are never stored, so notifyDataSetChanged does not reach the list; showing new
	 * rows needs another setAdapter call, as parseOrderList makes.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	public interface OnOrderActionListener{
		void onOrderAction(String status, String orderId);
	}
	
	/**
	 * Null until setListener is called; both cancel click listeners check for null and then skip
	 * the call.
	 */
	public OnOrderActionListener listener = null;
	public void setListener(OnOrderActionListener listener){
		this.listener = listener;
	}
	
	
}
