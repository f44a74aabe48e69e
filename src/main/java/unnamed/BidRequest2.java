/*
 * Java model of the bid request body. Each field's JSONField name is the key fastjson writes, so
 * renaming a Java field leaves the wire format unchanged, while changing a name attribute changes
 * it. The top level holds the impression list, test and auction flags, app, device and sdktoken,
 * with Impression, App, Device and Device.Geo as nested static classes. Every field is public and
 * assigned directly by the requester, and anything left unassigned keeps its Java default.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * requestBid assigns imp, app, device and sdktoken; id, test and at keep their defaults.
 */
public class BidRequest2 {
    @JSONField(name = "id")
    public String requestId; // 请求 ID

    @JSONField(name = "imp")
    public List<Impression> impressions; // 广告位信息

    @JSONField(name = "test")
    public int testMode; // 是否为测试模式

    @JSONField(name = "at")
    public int auctionType; // 竞价类型

    @JSONField(name = "app")
    public App app; // 应用信息

    @JSONField(name = "device")
    public Device device; // 设备信息

    @JSONField(name = "sdktoken")
    public String sdkToken; // sdk token

    /**
     * One ad slot; requestBid fills placementid and the three StringDecoder fields but not id.
     */
    public static class Impression {
        @JSONField(name = "id")
        public String impressionId; // 广告位 ID

        @JSONField(name = "placementid")
        public String placementId; // 广告位 ID

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency; // 最低出价货币

        @JSONField(name = "displaymanager")
        public String displayManager; // 展示管理器

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion; // 展示管理器版本
    }

    /**
     * Host app details; requestBid sets orientation to 1 and fills the rest from the installed
     * package.
     */
    public static class App {
        @JSONField(name = "id")
        public String appId; // 应用 ID

        @JSONField(name = "ver")
        public String appVersion; // 应用版本

        @JSONField(name = "bundle")
        public String bundleId; // 应用包名

        @JSONField(name = "orientation")
        public int orientation; // 应用方向

        @JSONField(name = "name")
        public String appName; // 应用名称
    }

    /**
     * Device details; requestBid leaves ip, ipv6, ifa, geo and timezone unassigned.
     */
    public static class Device {

        @JSONField(name = "ua")
        public String userAgent; // 用户代理

        @JSONField(name = "ip")
        public String ipAddress; // IP 地址

        @JSONField(name = "ipv6")
        public String ipv6Address; // IPv6 地址

        @JSONField(name = "devicetype")
        public int deviceType; // 设备类型

        @JSONField(name = "brand")
        public String brand; // 设备品牌

        @JSONField(name = "make")
        public String manufacturer; // 设备制造商

        @JSONField(name = "model")
        public String model; // 设备型号

        /**
         * Starts from a StringDecoder value when the object is built; requestBid then assigns os
         * again.
         */
        @JSONField(name = "os")
        public String operatingSystem = StringDecoder.decode(new byte[]{}, new byte[]{}); // 操作系统

        @JSONField(name = "osv")
        public String osVersion; // 操作系统版本

        /**
         * requestBid fills w from the app-area width and h from the screen height.
         */
        @JSONField(name = "w")
        public int appScreenWidth; // 设备宽度

        @JSONField(name = "h")
        public int appScreenHeight; // 设备高度

        @JSONField(name = "language")
        public String language; // 设备语言

        @JSONField(name = "mccmnc")
        public String mccMnc; // 移动国家码和移动网络码

        @JSONField(name = "connectiontype")
        public int connectionType; // 网络类型

        @JSONField(name = "ifa")
        public String advertisingId; // 广告标识符

        @JSONField(name = "imei")
        public String imei; // 国际移动设备标识

        @JSONField(name = "imeimd5")
        public String imeiMd5; // 国际移动设备标识的 MD5

        @JSONField(name = "oaid")
        public String oaid; // 厂商唯一识别码

        @JSONField(name = "oaidmd5")
        public String oaidMd5; // 厂商唯一识别码的 MD5

        @JSONField(name = "dpid")
        public String dpid; // 设备 ID

        @JSONField(name = "dpidmd5")
        public String dpidMd5; // 设备 ID 的 MD5

        @JSONField(name = "geo")
        public Geo geo; // 地理位置信息

        @JSONField(name = "timezone")
        public String timezone; // 时区信息

        /**
         * These two carry the full screen size, separate from w and h above.
         */
        @JSONField(name = "screenheight")
        public int screenHeight; // 屏幕高度

        @JSONField(name = "scrennwidth")
        public int screenWidth; // 屏幕宽度
        public static class Geo {
            @JSONField(name = "lat")
            public String latitude; // 纬度

            @JSONField(name = "lon")
            public String longitude; // 经度

            @JSONField(name = "accuracy")
            public String accuracy; // 精度
        }
    }
}
