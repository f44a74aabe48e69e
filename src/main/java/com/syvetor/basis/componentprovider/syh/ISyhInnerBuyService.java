package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResultCallback2;

/**
 * In-app purchase: places an order for a membership product and pays it with Alipay or WeChat Pay.
 */
public interface ISyhInnerBuyService {

    int PAY_MODE_ALIPAY = 2;
    int PAY_MODE_WECHAT = 1;

    @IntDef({PAY_MODE_ALIPAY, PAY_MODE_WECHAT})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    /** Pays an order; {@code callback} gets the paid order, {@code failure} the reason when it is not paid. */
    void pay(Activity activity, OrderParams params, @PayMode int mode,
             ResultCallback2<JSONObject> callback, ResultCallback2<JSONObject> failure);

    void pay(Activity activity, PayRequest request, @PayMode int mode,
             ResultCallback2<JSONObject> callback, ResultCallback2<JSONObject> failure);

    /** An order: the product and how many. */
    class OrderParams {
        public String commodityId;
        public int count = 1;

        public OrderParams commodityId(String commodityId) {
            this.commodityId = commodityId;
            return this;
        }

        public OrderParams count(int count) {
            this.count = count;
            return this;
        }
    }

    /** A payment of one product of a kind. */
    class PayRequest {
        public String productId;
        public int type;
    }
}
