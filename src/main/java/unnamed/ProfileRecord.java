/*
 * Value holder filled once through the constructor. Every field stays a string, including point
 * and addTime.
 */
package unnamed;

/**
 * A friend the user invited: the invitation code used, points earned, add time, and the
 * friend's portrait and user name.
 */
public class ProfileRecord {

	private String id;
	private String invitationCode;
	private String point;
	private String addTime;
	private String portrait;
	private String userName;

	/**
	 * Arguments map to fields in order with no checks, so a null from the caller is later returned
	 * by the getter.
	 */
	public ProfileRecord(String id, String invitationCode, String point, String addTime,
			String portrait, String userName) {
		this.id = id;
		this.invitationCode = invitationCode;
		this.point = point;
		this.addTime = addTime;
		this.portrait = portrait;
		this.userName = userName;
	}

	public String getId() {
		return id;
	}

	public String getPoint() {
		return point;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getUserName() {
		return userName;
	}
}
