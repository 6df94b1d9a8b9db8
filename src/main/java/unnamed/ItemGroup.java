package unnamed;

import java.util.ArrayList;

/**
 * A finished order on the assess page: money saved (name), original total (label), add time
 * (category, unix seconds) and its sub orders.
 */
public class ItemGroup {

	private String name;
	private String label;
	private String category;
	private ArrayList<ItemEntry> items = new ArrayList<ItemEntry>();

	public ItemGroup(String name, String label, String category) {
		this.name = name;
		this.label = label;
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public String getCategory() {
		return category;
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
