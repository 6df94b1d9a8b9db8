/*
 * Immutable holder set only by the constructor. The count is kept as the string it was given, so
 * callers parse it if they need a number.
 */
package unnamed;

/**
 * A sub order of an ItemGroup: goods id, goods name and count.
 */
public class ItemEntry {

	private String id;
	private String name;
	private String num;

	public ItemEntry(String id, String name, String num) {
		this.id = id;
		this.name = name;
		this.num = num;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}
}
