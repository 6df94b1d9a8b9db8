package unnamed;

import com.galdetor.adapters.OrderAdapter;

/**
 * Row action listener reached through its owning callback. It acts only on code 0 by cancelling
 * the order and ignores the rest.
 */
class OrderDepartmentForwarder implements OrderAdapter.OnItemDepartment {
    final OrderCancelCallback owner;

    OrderDepartmentForwarder(OrderCancelCallback owner) {
        this.owner = owner;
    }

    @Override
    public void OnItemDepartmentItem(String direciton,
                                     String order_id) {

        if (Integer.parseInt(direciton) == 0) {
            owner.activity.cancelOrder(order_id);
        }

    }
}
