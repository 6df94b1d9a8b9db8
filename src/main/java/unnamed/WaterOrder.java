/*
 * Holds one order row as parsed from the order list response. Every server field is stored as a
 * string and parsed only where it is displayed.
 */
package unnamed;

public class WaterOrder{
	

	/**
	 * status, isPay, waterCurrent and addTime are later passed to Integer.parseInt in
	 * WaterOrderAdapter.getView. They must hold decimal integers, or the row fails to build with a
	 * NumberFormatException.
	 */
	private String orderId,userId,status,quantity,quantityTwice,waterNumber,waterCurrent;
	private String amount,isPay,goodsId,addTime,quantityAll,goodsName;
	private String verify;
	/**
	 * A plain int starting at 0, reachable both directly and through its accessors; parseOrderList
	 * does not set it.
	 */
	public int selectedCount = 0;
	
	public String getVerify() {
		return verify;
	}

	public void setSelectedCount(int i) {
		this.selectedCount = i;
	}

	public int getSelectedCount() {
		return selectedCount;
	}
	
	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getQuantityTwice() {
		return quantityTwice;
	}

	public void setQuantityTwice(String quantityTwice) {
		this.quantityTwice = quantityTwice;
	}
	public String getWaterNumber() {
		return waterNumber;
	}

	public void setWaterNumber(String waterNumber) {
		this.waterNumber = waterNumber;
	}
	public String getWaterCurrent() {
		return waterCurrent;
	}

	public void setWaterCurrent(String waterCurrent) {
		this.waterCurrent = waterCurrent;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * amount is shown as text in the row and passed unparsed as total_fee to the payment screen.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getIsPay() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	
	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getQuantityAll() {
		return quantityAll;
	}

	public void setQuantityAll(String quantityAll) {
		this.quantityAll = quantityAll;
	}

	
	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

}
