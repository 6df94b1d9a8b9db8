// Stand-in for the Baidu location SDK: the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType = "gcj02";
	int scanSpan;
	String addrType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Coordinate system of the fixes, e.g. "bd09ll". */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between fixes; below 1000 means one fix per start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/** "all" asks for the address (city, district) with each fix. */
	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
