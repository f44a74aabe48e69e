package unnamed;

/**
 * 微信支付结果：0 成功，1 取消，2 错误，3 其他失败。
 */
public class PayResultEvent {

    public int code;

    public String message;
}
