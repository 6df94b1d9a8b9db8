package unnamed;

/**
 * A water goods: id (code), name (title), price (subject), type (name), points given (content)
 * and points needed for one unit (remark).
 */
public class ArticleInfo {

	private String code;
	private String title;
	private String subject;
	private String name;
	private String content;
	private String remark;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
