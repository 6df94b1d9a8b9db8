package unnamed;

/**
 * A sale way: its id (header), title (body) and description (footer).
 */
public class TextBlock {

	private String header;
	private String body;
	private String footer;

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}
}
