/*
 * Immutable: every field is set only in the constructor and there are no setters. Serializable
 * with a fixed serialVersionUID, so it can travel in Intent extras or Bundles. Region picker
 * entries are built with only regionName, cityId and regionId set, so the other getters return
 * null for them.
 */
package unnamed;

import java.io.Serializable;

/**
 * A delivery address (laundry and water) or a region of the region picker.
 */
public class Address implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String realName;
	private String addTime;
	private String cityName;
	private String regionName;
	private String street;
	private String tel;
	private String cityId;
	private String regionId;

	public Address(String id, String realName, String addTime, String cityName,
			String regionName, String street, String tel, String cityId, String regionId) {
		this.id = id;
		this.realName = realName;
		this.addTime = addTime;
		this.cityName = cityName;
		this.regionName = regionName;
		this.street = street;
		this.tel = tel;
		this.cityId = cityId;
		this.regionId = regionId;
	}

	public String getId() {
		return id;
	}

	public String getRealName() {
		return realName;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getCityName() {
		return cityName;
	}

	public String getRegionName() {
		return regionName;
	}

	public String getStreet() {
		return street;
	}

	public String getTel() {
		return tel;
	}

	public String getCityId() {
		return cityId;
	}

	public String getRegionId() {
		return regionId;
	}
}
