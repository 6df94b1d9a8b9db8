/*
 * A plain bean filled field by field through setters. Every value, prices and points included, is
 * stored as the string it was given, with no parsing or checks, and any field never set stays
 * null.
 */
package unnamed;

/**
 * A water goods: its id, name, price, type, the points it gives and the points needed for one
 * unit.
 */
public class ArticleInfo {

	private String goodsId;
	private String goodsName;
	/**
	 * Kept as a string, so any arithmetic on it must parse it first.
	 */
	private String price;
	private String type;
	private String goodsPoint;
	private String needPoint;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setGoodsPoint(String goodsPoint) {
		this.goodsPoint = goodsPoint;
	}

	public String getNeedPoint() {
		return needPoint;
	}

	public void setNeedPoint(String needPoint) {
		this.needPoint = needPoint;
	}
}
