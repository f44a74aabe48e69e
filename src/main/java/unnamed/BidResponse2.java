/*
 * Java model of the bid reply that fastjson fills from the server JSON: a bid id, a no-bid reason
 * and a list of seat bids. Each seat bid holds bids with a price and win and loss notice URLs, all
 * kept as strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse2 {
    @JSONField(name = "bidid")
    public String bidId; // 竞价 ID

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids; // 竞价信息
    @JSONField(name = "nbr")
    public String noBidReason; // 不竞价的原因

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids; // 具体的竞价信息
        public static class Bid {
            @JSONField(name = "price")
            public String price; // 出价

            @JSONField(name = "nurl")
            public String winNoticeUrl; // 竞价成功通知 URL

            @JSONField(name = "lurl")
            public String lossNoticeUrl; // 竞价失败通知 URL
        }
    }
}
