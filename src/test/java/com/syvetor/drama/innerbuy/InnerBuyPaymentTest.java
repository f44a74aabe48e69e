/*
 * Drives InnerBuyPresenter.startPayment with the WeChat pay mode and records each success flag
 * that the view's order callback receives. The test expects exactly one call, and it must carry
 * false. The carousel and goods callbacks are left empty because only the order result is checked.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.model.DramaUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B1: the purchase page's presenter pays through the hub's inner-buy service; billing is a stand-in that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyPaymentTest {

    @Test
    public void aPaymentAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Boolean> results = new ArrayList<>();
        InnerBuyPresenter presenter = new InnerBuyPresenter(new DramaInnerBuyView() {
            @Override
            public void carouselDramasCallback(List<? extends DramaRecord> dramaItemList, int centerPosition) {
            }

            @Override
            public void goodsListCallback(List<? extends DramaUserInfo.MemberInfo.MemberGoods> goodsList) {
            }

            @Override
            public void orderWithCommodityCallback(boolean success, String value) {
                // Recording the flag here, without asserting, means a callback that never runs
                // still fails the test at the size check below.
                results.add(success);
            }
        });

        presenter.startPayment(activity, "1", ISyhInnerBuyService.PAY_MODE_WECHAT);
        // Runs work posted to the main looper so that an answer delivered later reaches the
        // callback before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
    }
}
