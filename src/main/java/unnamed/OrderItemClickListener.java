/*
 * Item-click listener for OrderActivity's list whose handler is empty, so tapping an order row has
 * no effect and changes no state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdetor.main.OrderActivity;

public class OrderItemClickListener implements AdapterView.OnItemClickListener {
        final OrderActivity activity;

        public OrderItemClickListener(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
        }
    }
