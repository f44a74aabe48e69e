package unnamed;

import java.io.Serializable;

/**
 * A session with the server: what a social sign-in (WeChat authorisation) hands back (the platform's user fields,
 * in the order the sign-in helper reads them), or a purchase session.
 */
public class LoginSession implements Serializable {
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    public String sixthValue;
    public String seventhValue;
    public String eighthValue;
    public String ninthValue;
    public String tenthValue;
    public String eleventhValue;

    // the purchase session's fields
    public String sessionId;
    public String token;
    public String platform;
    public String orderId;
    public String payType;
    public String productId;
    public String channel;
}
