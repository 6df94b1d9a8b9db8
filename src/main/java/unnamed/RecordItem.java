/*
 * Value holder for one message, set once through the constructor. Only isReply is an int, so a
 * caller compares it to 1 numerically.
 */
package unnamed;

/**
 * A message of the user's remark (feedback) list; isReply is 1 when it is the service's reply.
 */
public class RecordItem {

	private String id;
	private String userId;
	private String content;
	private String nickName;
	private String addTime;
	private int isReply;

	/**
	 * Fields are stored in argument order, with no checks and no setters.
	 */
	public RecordItem(String id, String userId, String content, String nickName,
			String addTime, int isReply) {
		this.id = id;
		this.userId = userId;
		this.content = content;
		this.nickName = nickName;
		this.addTime = addTime;
		this.isReply = isReply;
	}

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getContent() {
		return content;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAddTime() {
		return addTime;
	}

	public int getIsReply() {
		return isReply;
	}
}
