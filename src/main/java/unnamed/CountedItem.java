package unnamed;

import java.io.Serializable;

/**
 * The user's info handed from MineActivity to InfoActivity: user name, portrait path (code),
 * nick name (label), sex (count: 0 or 1) and whether an invitation code was entered.
 */
public class CountedItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String code;
	private String label;
	private int count;
	private Boolean invited;

	public CountedItem(String name, String code, String label, int count, Boolean invited) {
		this.name = name;
		this.code = code;
		this.label = label;
		this.count = count;
		this.invited = invited;
	}

	public String getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

	public int getCount() {
		return count;
	}
}
