/*
 * Plain data holder for four text values: an action time, a current quantity, a status and a goods
 * name.
 */
package unnamed;

public class MineFieldBean {

    /**
     * Every field is kept as a raw string with no parsing or checks, and stays null until its
     * setter is called.
     */
    private String actionTime;

    private String quantityCurrent;

    private String status;

    private String goodsName;

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getQuantityCurrent() {
        return quantityCurrent;
    }

    public void setQuantityCurrent(String quantityCurrent) {
        this.quantityCurrent = quantityCurrent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
