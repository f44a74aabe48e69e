/*
 * A plain holder for the order's payment parameters, all kept as strings, including the timestamp.
 */
package unnamed;

/**
 * 服务端下发的微信支付订单参数。
 */
public class WxPayOrder {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
