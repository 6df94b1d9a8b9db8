/*
 * Header values are fixed at construction, while sub orders are appended with addItem and read
 * back by index. getItem throws IndexOutOfBoundsException outside 0 to getItemCount() minus 1.
 * Money values stay strings.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A finished order on the assess page: money saved, original total, add time (unix seconds) and
 * its sub orders.
 */
public class ItemGroup {

	private String money;
	private String total;
	private String addTime;
	private ArrayList<ItemEntry> items = new ArrayList<ItemEntry>();

	public ItemGroup(String money, String total, String addTime) {
		this.money = money;
		this.total = total;
		this.addTime = addTime;
	}

	public String getMoney() {
		return money;
	}

	public String getTotal() {
		return total;
	}

	public String getAddTime() {
		return addTime;
	}

	public void addItem(ItemEntry item) {
		items.add(item);
	}

	public int getItemCount() {
		return items.size();
	}

	public ItemEntry getItem(int index) {
		return items.get(index);
	}
}
