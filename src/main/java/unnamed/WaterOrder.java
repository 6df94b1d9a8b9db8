package unnamed;

public class WaterOrder{
	

	private String orderId,userId,status,quantity,quantityTwice,waterNumber,waterCurrent;
	private String amount,isPay,goodsId,addTime,quantityAll,goodsName;
	private String verify;
	public int selectedCount = 0;
	
	public String getSelectedCount() {
		return verify;
	}

	public void setSelectedCount(int i) {
		this.selectedCount = i;
	}

	public int getOrderId() {
		return selectedCount;
	}
	
	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getUserId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStatus() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getQuantity() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getQuantityTwice() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getWaterNumber() {
		return quantityTwice;
	}

	public void setQuantityTwice(String quantityTwice) {
		this.quantityTwice = quantityTwice;
	}
	public String getWaterCurrent() {
		return waterNumber;
	}

	public void setWaterNumber(String waterNumber) {
		this.waterNumber = waterNumber;
	}
	public String getAmount() {
		return waterCurrent;
	}

	public void setWaterCurrent(String waterCurrent) {
		this.waterCurrent = waterCurrent;
	}

	public String getIsPay() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getGoodsId() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public String getAddTime() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	
	public String getQuantityAll() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getGoodsName() {
		return quantityAll;
	}

	public void setQuantityAll(String quantityAll) {
		this.quantityAll = quantityAll;
	}

	
	public String getVerify() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

}
