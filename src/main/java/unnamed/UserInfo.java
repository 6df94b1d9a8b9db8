/*
 * All five values are set once, in the constructor, and there are no setters, so any change means
 * building a new UserInfo.
 */
package unnamed;

import java.io.Serializable;

/**
 * The user's info handed from MineActivity to InfoActivity: user name, portrait path,
 * nick name, sex (0 or 1) and whether an invitation code was entered.
 */
public class UserInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String portrait;
	private String nickName;
	private int sex;
	private Boolean invited;

	public UserInfo(String name, String portrait, String nickName, int sex, Boolean invited) {
		this.name = name;
		this.portrait = portrait;
		this.nickName = nickName;
		this.sex = sex;
		this.invited = invited;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getNickName() {
		return nickName;
	}

	public int getSex() {
		return sex;
	}
}
