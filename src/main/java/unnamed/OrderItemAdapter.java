/*
 * List adapter that shows one row per MineFieldBean: the action time formatted from a Unix
 * timestamp, the current quantity, the status and the goods name. Row views are cached by position
 * in a map rather than recycled through convertView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdetor.xiyi.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderItemAdapter extends BaseAdapter {

    private Context context;
    private List<MineFieldBean> items;
    /**
     * Maps a position to its inflated row. Each row is filled from its item on the first request
     * and returned unchanged afterward.
     */
    private Map<Integer, View> viewCache;

    public OrderItemAdapter(Context context, List<MineFieldBean> items) {
        this.context = context;
        this.items = items;
        viewCache = new HashMap<Integer, View>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = viewCache.get(position);
        if (v == null) {
            // The cast requires the context to be an Activity. The row is inflated without a
            // parent because the list attaches it.
            v = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.water_order_info_item, null, false);
            MineFieldBean item = items.get(position);
            TextView text1 = (TextView) v.findViewById(R.id.action_time);
            // action_time must be a decimal string that fits in an int, or parseInt throws
            // NumberFormatException.
            text1.setText(AppUtils.formatUnixTime(Integer.parseInt(item.getActionTime())));
            TextView text2 = (TextView) v.findViewById(R.id.quantity_current);
            text2.setText(item.getQuantityCurrent());
            TextView text3 = (TextView) v.findViewById(R.id.status);
            text3.setText(item.getStatus());
            TextView text4 = (TextView) v.findViewById(R.id.goods_name);
            text4.setText(item.getGoodsName());
            // add to view cache
            viewCache.put(position, v);
        }

        return v;
    }
}
