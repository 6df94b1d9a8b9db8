/*
 * Mutable bean: the three String fields start out null, and each one changes only through its own
 * setter, which takes any value without checks.
 */
package unnamed;

/**
 * A sale way: its id, title and description.
 */
public class TextBlock {

	private String saleId;
	private String title;
	private String content;

	public String getSaleId() {
		return saleId;
	}

	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
