/*
 * Holds one order's fields exactly as they were passed in. Nothing is parsed or validated, so
 * amount and addTime stay strings.
 */
package unnamed;

/**
 * A laundry order of the order list, as the server sends it (flags are "0"/"1" strings, except
 * isOrder and isOrderAfter).
 */
public class OrderInfo {

	private String orderId;
	private String userId;
	private String amount;
	private String status;
	private String addTime;
	/**
	 * isPraise and isPay are strings, so a caller tests them with equals rather than comparing
	 * numbers.
	 */
	private String isPraise;
	private String isPay;
	private String payWay;
	private String isFirst;
	private int isOrder;
	private int isOrderAfter;
	private String detail;

	/**
	 * Arguments are stored in declaration order with no null checks. There are no setters, so the
	 * values are fixed once the object is built.
	 */
	public OrderInfo(String orderId, String userId, String amount, String status,
			String addTime, String isPraise, String isPay, String payWay, String isFirst,
			int isOrder, int isOrderAfter, String detail) {
		this.orderId = orderId;
		this.userId = userId;
		this.amount = amount;
		this.status = status;
		this.addTime = addTime;
		this.isPraise = isPraise;
		this.isPay = isPay;
		this.payWay = payWay;
		this.isFirst = isFirst;
		this.isOrder = isOrder;
		this.isOrderAfter = isOrderAfter;
		this.detail = detail;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getUserId() {
		return userId;
	}

	public String getAmount() {
		return amount;
	}

	public String getStatus() {
		return status;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getIsPraise() {
		return isPraise;
	}

	public String getIsPay() {
		return isPay;
	}

	public String getDetail() {
		return detail;
	}
}
