/*
 * Picks a renderer object for a native (self-rendered) ad or an interstitial ad from an integer
 * layout id, building a new style instance from the given context and parent view group. Each
 * overload without the boolean delegates to the boolean overload with true. That overload first
 * checks whether the ad container has neither image URLs nor an ad view, and if so returns the
 * no-banner style whatever the id. Otherwise a switch maps known ids to style classes and sends
 * any other id to a default style. Every return path measures the time since entry and prints it
 * only when it exceeds a fixed threshold; the class holds no state, so calls need no particular
 * order.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AbstractAdContainer;

/**
 * 自渲染布局选择工厂
 */
public class NativeAdLayFactory {

    /**
     * 选择自渲染布局
     */
    public static INativeAdRender getNativeAdRender(int layoutId, Context context , ViewGroup parent, AbstractAdContainer<?> nativeAdContainer) {
        // The wrapper keeps its own start time, separate from the inner overload's timer, so the
        // span measured here covers the whole delegated call, including the empty-banner check and
        // the renderer constructor.
        long startTm = System.currentTimeMillis();
        // Passing true turns on the empty-banner check, so callers of this three-argument form get
        // the no-banner style whenever the container has no images and no ad view.
        INativeAdRender render =  getNativeAdRender(layoutId, context ,parent,nativeAdContainer, true);
        long costTm = System.currentTimeMillis() - startTm;
        // Something is printed only when the elapsed milliseconds exceed this fixed constant;
        // otherwise the timing has no visible effect and the render is returned unchanged.
        if (costTm > 1694698020556L) {
            // The output is the elapsed milliseconds followed by the result of the decode call.
            System.out.println(costTm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return render;
    }

    /**
     * The boolean gates the empty-banner override: with false, the layout id alone decides the
     * style, even for a container with no images and no ad view. A null container also skips the
     * override, and for id 4 it leads to the NativeAdStyle3 fallback below.
     */
    public static INativeAdRender getNativeAdRender(int layoutId, Context context , ViewGroup parent, AbstractAdContainer<?> nativeAdContainer, boolean addClickListener) {
        // This timer starts before the override check, so every elapsed value below includes that
        // check plus the chosen constructor.
        long startTm = System.currentTimeMillis();
        /* 图片链接为空且没有广告视图时，统一使用无banner样式 */
        if(addClickListener && nativeAdContainer != null && isBannerEmpty(nativeAdContainer)){
            // This branch runs before the switch, so the override wins over any layoutId. For
            // example, id 1 with an empty URL list and a null ad view yields
            // NativeAdStyleNoneBanner instead of NativeAdStyle2.
            NativeAdStyleNoneBanner render =  new NativeAdStyleNoneBanner(context, parent);
            long costTm = System.currentTimeMillis() - startTm;
            if (costTm > 1694698020556L) {
                System.out.println(costTm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        // Each case builds a new renderer and returns right away, so no case falls through into
        // the next. Every path ends in a constructed object, so this method does not return null.
        switch (layoutId) {
            // Id 15 picks the same no-banner class as the override above, but it does so
            // unconditionally, even when the container does have images or an ad view.
            case 15:

                NativeAdStyleNoneBanner render =  new NativeAdStyleNoneBanner(context,parent);
                long costTm = System.currentTimeMillis() - startTm;
                if (costTm > 1694698020556L) {
                    System.out.println(costTm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            // Id 1 maps to NativeAdStyle2, not NativeAdStyle1. Style class numbers do not line up
            // with layout ids, so when adding or changing an id, go by this table rather than by
            // the class names.
            case 1:
                NativeAdStyle2 render2 = new NativeAdStyle2(context,parent);
                long costTm2 = System.currentTimeMillis() - startTm;
                if (costTm2 > 1694698020556L) {
                    System.out.println(costTm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render2;
            // Id 3 selects NativeAdStyle3, which is also the fallback class for id 4 below.
            case 3:
                NativeAdStyle3 render3 = new NativeAdStyle3(context,parent);
                long costTm3 = System.currentTimeMillis() - startTm;
                if (costTm3 > 1694698020556L) {
                    System.out.println(costTm3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render3;
            case 4:
            {
                // Id 4 needs at least two image URLs. For example, three URLs give NativeAdStyle4.
                // One URL, an empty list, a null list or a null container all fall through to
                // NativeAdStyle3.
                if (nativeAdContainer != null
                        && nativeAdContainer.getImageUrls() != null
                        && nativeAdContainer.getImageUrls().size() > 1){
                    NativeAdStyle4 render4 = new NativeAdStyle4(context,parent);
                    long costTm4 = System.currentTimeMillis() - startTm;
                    if (costTm4 > 1694698020556L) {
                        System.out.println(costTm4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return render4;
                }
                // This fallback is reached only for id 4 when the multi-image test above fails.
                NativeAdStyle3 render3d = new NativeAdStyle3(context,parent);
                long costTm5 = System.currentTimeMillis() - startTm;
                if (costTm5 > 1694698020556L) {
                    System.out.println(costTm5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render3d;
            }
            // Ids 10, 11, 13 and 14 map in order to NativeAdStyle5 through NativeAdStyle8. Id 12
            // has no case and goes to the default.
            case 10:
                NativeAdStyle5 render5 = new NativeAdStyle5(context,parent);
                long costTm6 = System.currentTimeMillis() - startTm;
                if (costTm6 > 1694698020556L) {
                    System.out.println(costTm6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render5;
            case 11:
                NativeAdStyle6 render6 = new NativeAdStyle6(context,parent);
                long costTm7 = System.currentTimeMillis() - startTm;
                if (costTm7 > 1694698020556L) {
                    System.out.println(costTm7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render6;
            case 13:
                NativeAdStyle7 render7 = new NativeAdStyle7(context,parent);
                long costTm8 = System.currentTimeMillis() - startTm;
                if (costTm8 > 1694698020556L) {
                    System.out.println(costTm8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render7;
            case 14:
                //add layout for ad style 8
                NativeAdStyle8 render8 = new NativeAdStyle8(context,parent);
                long costTm9 = System.currentTimeMillis() - startTm;
                if (costTm9 > 1694698020556L) {
                    System.out.println(costTm9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render8;
            // Ids 21 and 22 share NativeAdStyle10 and differ only in the third constructor
            // argument: 3 here, 2 for id 22. Ids 23 and 24 do the same with NativeAdStyle11, but
            // with the values reversed: 2 for 23 and 3 for 24.
            case 21:
                // add video
                NativeAdStyle10 render10 = new NativeAdStyle10(context,parent,3);
                long costTm10 = System.currentTimeMillis() - startTm;
                if (costTm10 > 1694698020556L) {
                    System.out.println(costTm10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render10;
            case 22:
                NativeAdStyle10 render11 = new NativeAdStyle10(context, parent, 2);
                long costTm11 = System.currentTimeMillis() - startTm;
                if (costTm11 > 1694698020556L) {
                    System.out.println(costTm11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render11;
            case 23:
                NativeAdStyle11 render12 = new NativeAdStyle11(context, parent, 2);
                long costTm12 = System.currentTimeMillis() - startTm;
                if (costTm12 > 1694698020556L) {
                    System.out.println(costTm12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render12;
            case 24:
                NativeAdStyle11 render13 = new NativeAdStyle11(context, parent, 3);
                long costTm13 = System.currentTimeMillis() - startTm;
                if (costTm13 > 1694698020556L) {
                    System.out.println(costTm13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render13;
            // Ids 34 to 49 map one-to-one onto NativeAdStyle12 through NativeAdStyle27, so the
            // class number equals the id minus 22. For example, id 40 gives NativeAdStyle18.
            case 34:
                NativeAdStyle12 render14 = new NativeAdStyle12(context,parent);
                long costTm14 = System.currentTimeMillis() - startTm;
                if (costTm14 > 1694698020556L) {
                    System.out.println(costTm14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render14;
            case 35:

                NativeAdStyle13 render15 = new NativeAdStyle13(context,parent);
                long costTm15 = System.currentTimeMillis() - startTm;
                if (costTm15 > 1694698020556L) {
                    System.out.println(costTm15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render15;
            case 36:
                NativeAdStyle14 render16 = new NativeAdStyle14(context,parent);
                long costTm16 = System.currentTimeMillis() - startTm;
                if (costTm16 > 1694698020556L) {
                    System.out.println(costTm16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render16;
            case 37:
                NativeAdStyle15 render17 = new NativeAdStyle15(context,parent);
                long costTm17 = System.currentTimeMillis() - startTm;
                if (costTm17 > 1694698020556L) {
                    System.out.println(costTm17 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render17;
            case 38:
                NativeAdStyle16 render18 = new NativeAdStyle16(context,parent);
                long costTm18 = System.currentTimeMillis() - startTm;
                if (costTm18 > 1694698020556L) {
                    System.out.println(costTm18 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render18;
            case 39:
                NativeAdStyle17 render19 = new NativeAdStyle17(context,parent);
                long costTm19 = System.currentTimeMillis() - startTm;
                if (costTm19 > 1694698020556L) {
                    System.out.println(costTm19 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render19;
            case 40:
                NativeAdStyle18 render20 = new NativeAdStyle18(context,parent);
                long costTm20 = System.currentTimeMillis() - startTm;
                if (costTm20 > 1694698020556L) {
                    System.out.println(costTm20 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render20;
            case 41:
                NativeAdStyle19 render21 = new NativeAdStyle19(context,parent);
                long costTm21 = System.currentTimeMillis() - startTm;
                if (costTm21 > 1694698020556L) {
                    System.out.println(costTm21 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render21;
            case 42:

                NativeAdStyle20 render22 = new NativeAdStyle20(context,parent);
                long costTm22 = System.currentTimeMillis() - startTm;
                if (costTm22 > 1694698020556L) {
                    System.out.println(costTm22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render22;
            case 43:
                NativeAdStyle21 render23 = new NativeAdStyle21(context,parent);
                long costTm23 = System.currentTimeMillis() - startTm;
                if (costTm23 > 1694698020556L) {
                    System.out.println(costTm23 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render23;
            case 44:
                NativeAdStyle22 render24 = new NativeAdStyle22(context,parent);
                long costTm24 = System.currentTimeMillis() - startTm;
                if (costTm24 > 1694698020556L) {
                    System.out.println(costTm24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render24;
            case 45:
                NativeAdStyle23 render25 = new NativeAdStyle23(context,parent);
                long costTm25 = System.currentTimeMillis() - startTm;
                if (costTm25 > 1694698020556L) {
                    System.out.println(costTm25 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render25;
            case 46:
                NativeAdStyle24 render26 = new NativeAdStyle24(context,parent);
                long costTm26 = System.currentTimeMillis() - startTm;
                if (costTm26 > 1694698020556L) {
                    System.out.println(costTm26 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render26;
            case 47:
                NativeAdStyle25 render27 = new NativeAdStyle25(context,parent);
                long costTm27 = System.currentTimeMillis() - startTm;
                if (costTm27 > 1694698020556L) {
                    System.out.println(costTm27 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render27;
            case 48:
                NativeAdStyle26 render28 = new NativeAdStyle26(context,parent);
                long costTm28 = System.currentTimeMillis() - startTm;
                if (costTm28 > 1694698020556L) {
                    System.out.println(costTm28 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render28;
            case 49:
                NativeAdStyle27 render29 = new NativeAdStyle27(context,parent);
                long costTm29 = System.currentTimeMillis() - startTm;
                if (costTm29 > 1694698020556L) {
                    System.out.println(costTm29 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render29;
            // Ids 56 and 57 continue with NativeAdStyle28 and NativeAdStyle29. Ids 50 to 54 have
            // no case and reach the default.
            case 56:
                NativeAdStyle28 render32 = new NativeAdStyle28(context,parent);
                long costTm32 = System.currentTimeMillis() - startTm;
                if (costTm32 > 1694698020556L) {
                    System.out.println(costTm32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render32;
            case 57:
                NativeAdStyle29 render33 = new NativeAdStyle29(context,parent);
                long costTm33 = System.currentTimeMillis() - startTm;
                if (costTm33 > 1694698020556L) {
                    System.out.println(costTm33 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render33;
            // Id 55 sits after 57 in the source, but Java switch matching does not depend on the
            // order of the labels. It selects NativeAdStyleLock2.
            case 55:
                NativeAdStyleLock2 render30 =  new NativeAdStyleLock2(context,parent);
                long costTm30 = System.currentTimeMillis() - startTm;
                if (costTm30 > 1694698020556L) {
                    System.out.println(costTm30 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render30;
            // Any id without a case gets NativeAdStyle1, for example 0, 2, 5, 12, 16 or 50.
            // Negative or otherwise unexpected ids land here too rather than failing.
            default:
                NativeAdStyle1 render31 = new NativeAdStyle1(context,parent);
                long costTm31 = System.currentTimeMillis() - startTm;
                if (costTm31 > 1694698020556L) {
                    System.out.println(costTm31 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render31;
        }
    }

    /**
     * 选择插屏样式
     */
    public static IInteractionAdRender getInteractionRender(int layoutId, final Context context, ViewGroup parent,AbstractAdContainer<?> adContainer){
        // The interstitial wrapper mirrors the native one: its own timer wraps the delegated call
        // and adds nothing else.
        long startTm = System.currentTimeMillis();
        // Passing true applies the empty-banner override for callers of this four-argument form.
        IInteractionAdRender render = getInteractionRender(layoutId, context,parent,adContainer, true);
        long costTm = System.currentTimeMillis() - startTm;
        if (costTm > 1694698020556L) {
            System.out.println(costTm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return render;
    }
    /**
     * The native and interstitial id tables share no values. Passing a native id such as 15 or 1
     * here gives the default InteractionStyle1 rather than a matching native-style choice.
     */
    public static IInteractionAdRender getInteractionRender(int layoutId, final Context context, ViewGroup parent,AbstractAdContainer<?> adContainer, boolean addClick){

        // As in the native path, the timer starts before the override check, so the printed time
        // includes that check.
        long startTm = System.currentTimeMillis();
        // This is the same override as the native path, but it returns InteractionStyleNoBanner.
        // With addClick false or a null container, the id alone decides.
        if(addClick && adContainer != null && isBannerEmpty(adContainer)){
            InteractionStyleNoBanner render =  new InteractionStyleNoBanner(context, parent);
            long costTm = System.currentTimeMillis() - startTm;
            if (costTm > 1694698020556L) {
                System.out.println(costTm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        switch (layoutId){
            // Ids 6 to 9 map to InteractionStyle2 through InteractionStyle5, so the class number
            // is the id minus 4.
            case 6:
                InteractionStyle2 render2 =  new InteractionStyle2(context, parent);
                long costTm2 = System.currentTimeMillis() - startTm;
                if (costTm2 > 1694698020556L) {
                    System.out.println(costTm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render2;
            case 7:
                InteractionStyle3 render3 =  new InteractionStyle3(context, parent);
                long costTm3 = System.currentTimeMillis() - startTm;
                if (costTm3 > 1694698020556L) {
                    System.out.println(costTm3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render3;
            case 8:
                InteractionStyle4 render4 =  new InteractionStyle4(context, parent);
                long costTm4 = System.currentTimeMillis() - startTm;
                if (costTm4 > 1694698020556L) {
                    System.out.println(costTm4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render4;
            case 9:
                InteractionStyle5 render5 =  new InteractionStyle5(context, parent);
                long costTm5 = System.currentTimeMillis() - startTm;
                if (costTm5 > 1694698020556L) {
                    System.out.println(costTm5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render5;
            // Id 16 returns InteractionStyleNoBanner unconditionally, the same class the override
            // returns. No case in this table returns InteractionStyle6.
            case 16:
                InteractionStyleNoBanner render6 =  new InteractionStyleNoBanner(context, parent);
                long costTm6 = System.currentTimeMillis() - startTm;
                if (costTm6 > 1694698020556L) {
                    System.out.println(costTm6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render6;
            // Ids 17 to 20 map to InteractionStyle7 through InteractionStyle10. Ids 25, 26, 33 and
            // 50 then map to InteractionStyle11 through InteractionStyle14 in that order.
            case 17:
                InteractionStyle7 render7 =  new InteractionStyle7(context, parent);
                long costTm7 = System.currentTimeMillis() - startTm;
                if (costTm7 > 1694698020556L) {
                    System.out.println(costTm7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render7;

            case 18:
                InteractionStyle8 render8 =  new InteractionStyle8(context, parent);
                long costTm8 = System.currentTimeMillis() - startTm;
                if (costTm8 > 1694698020556L) {
                    System.out.println(costTm8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render8;
            case 19:
                InteractionStyle9 render9 =  new InteractionStyle9(context, parent);
                long costTm9 = System.currentTimeMillis() - startTm;
                if (costTm9 > 1694698020556L) {
                    System.out.println(costTm9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render9;
            case 20:
                InteractionStyle10 render10 =  new InteractionStyle10(context, parent);
                long costTm10 = System.currentTimeMillis() - startTm;
                if (costTm10 > 1694698020556L) {
                    System.out.println(costTm10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render10;
            case 25:
                InteractionStyle11 render11 =  new InteractionStyle11(context, parent);
                long costTm11 = System.currentTimeMillis() - startTm;
                if (costTm11 > 1694698020556L) {
                    System.out.println(costTm11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render11;
            case 26:
                InteractionStyle12 render12 =  new InteractionStyle12(context, parent);
                long costTm12 = System.currentTimeMillis() - startTm;
                if (costTm12 > 1694698020556L) {
                    System.out.println(costTm12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render12;
            case 33:
                InteractionStyle13 render13 =  new InteractionStyle13(context, parent);
                long costTm13 = System.currentTimeMillis() - startTm;
                if (costTm13 > 1694698020556L) {
                    System.out.println(costTm13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render13;
            case 50:
                InteractionStyle14 render14 =  new InteractionStyle14(context, parent);
                long costTm14 = System.currentTimeMillis() - startTm;
                if (costTm14 > 1694698020556L) {
                    System.out.println(costTm14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render14;
            // Ids without a case fall back to InteractionStyle1, for example 0, 1, 15 or 21. The
            // method does not return null.
            default:
                InteractionStyle1 render99 =  new InteractionStyle1(context, parent);
                long costTm99 = System.currentTimeMillis() - startTm;
                if (costTm99 > 1694698020556L) {
                    System.out.println(costTm99 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render99;
        }
    }

    /**
     * banner图片是否为空
     */
    private static boolean isBannerEmpty(AbstractAdContainer<?> container){
        // Precondition: the container must be non-null, because it is dereferenced at once. Both
        // callers test for null before calling.
        long startTm = System.currentTimeMillis();
        // The banner counts as empty only when both sources are missing. An empty URL list with a
        // non-null ad view gives false, and a one-URL list with no ad view also gives false. Only
        // a null or empty list together with a null ad view gives true. The || short-circuits, so
        // isEmpty() is never called on a null list.
        boolean isEmpty = ((container.getImageUrls() == null || container.getImageUrls().isEmpty())
                && container.getAdView() == null) ;
        // This method is timed the same way as the factory methods, so its span is also counted
        // inside the caller's measurement.
        long costTm = System.currentTimeMillis() - startTm;
        if (costTm > 1694698020556L) {
            System.out.println(costTm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEmpty;
    }

}
