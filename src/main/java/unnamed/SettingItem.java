/*
 * One class serves two shapes of data, chosen by the constructor. The city constructor leaves
 * title, enabled and url at null and false, and the slide constructor leaves price, id and name
 * null.
 */
package unnamed;

/**
 * A city of the city list (price, id, name), the current city kept by XiYiApplication, or a home
 * banner slide (title, clickable, url).
 */
public class SettingItem {

	private String price;
	private String id;
	private String name;
	private String title;
	private boolean enabled;
	private String url;

	public SettingItem() {
	}

	/** A city: service price, city id and city name. */
	public SettingItem(String price, String id, String name) {
		this.price = price;
		this.id = id;
		this.name = name;
	}

	/** A slide: its text, whether it opens a page, and that page's url. */
	public SettingItem(String title, boolean enabled, String url) {
		this.title = title;
		this.enabled = enabled;
		this.url = url;
	}

	/**
	 * id is the only field with a setter, so it can be filled in after the no-argument
	 * constructor.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public String getUrl() {
		return url;
	}
}
