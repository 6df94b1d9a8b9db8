/*
 * Mutable bean pairing a pay way code with its display name; both fields start null and the
 * setters accept any value, null included.
 */
package unnamed;

/**
 * A pay way: its code and shown name.
 */
public class TextPair {

	private String payWay;
	private String payName;

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}
}
