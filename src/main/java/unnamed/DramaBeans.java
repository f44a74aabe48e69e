/*
 * Namespace holding nested data classes; CarouselBean.ItemInfo carries only a drama id.
 */
package unnamed;

/**
 * 会员页的剧数据
 */
public class DramaBeans {

    /** 轮播 */
    public static class CarouselBean {

        /** 轮播位上的剧 */
        public static class ItemInfo {

            public String id;
        }
    }
}
