package unnamed;

/**
 * A city of the city list (price, id, name), the current city kept by XiYiApplication (its id
 * is the label), or a home banner slide (title, clickable, url).
 */
public class SettingItem {

	private String price;
	private String label;
	private String code;
	private String title;
	private boolean enabled;
	private String remark;

	public SettingItem() {
	}

	/** A city: service price, city id (label) and city name (code). */
	public SettingItem(String price, String label, String code) {
		this.price = price;
		this.label = label;
		this.code = code;
	}

	/** A slide: its text, whether it opens a page, and that page's url (remark). */
	public SettingItem(String title, boolean enabled, String remark) {
		this.title = title;
		this.enabled = enabled;
		this.remark = remark;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** The city id, which is the label. */
	public String getId() {
		return label;
	}

	public String getCode() {
		return code;
	}

	/** The city name, which is the code. */
	public String getName() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public String getRemark() {
		return remark;
	}
}
