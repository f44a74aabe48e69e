/*
 * Defines one native ad layout for the feed renderer. It names a layout resource and answers the
 * base class's view lookups by finding child views by id inside mAdContainer, which this class
 * reads but never assigns. The constructor calls the base constructor first, and only then reads
 * mAdContainer to find the optional marquee view and hide it. setDisplayMarquee later shows or
 * hides that same view after passing the flag to the base class. The banner area is handled by an
 * AdvancedBannerRender built over the fl_ad_img container, while the icon, title and banner image
 * lookups return null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewVisibilityUtils;

public class NativeAdStyle8 extends BaseFeedRender {

	/**
	 * Marquee view, looked up once at construction and kept for later toggling; it is null when
	 * the inflated layout has no adMarqueeView.
	 */
	private final View mAdMarqueeView;

	public NativeAdStyle8(Context context, ViewGroup bannerContainer) {
		super(context, bannerContainer);
		mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
		// The marquee starts hidden, so it appears only after a later setDisplayMarquee(true).
		if (mAdMarqueeView != null) {
			ViewVisibilityUtils.hide(mAdMarqueeView);
		}
	}

	@Override
	public void setDisplayMarquee(boolean displayMarquee) {
		long start = System.currentTimeMillis();
		// The base class receives the flag first; this override only adds the show or hide step on
		// the stored marquee view.
		super.setDisplayMarquee(displayMarquee);
		if (displayMarquee) {
			ViewVisibilityUtils.show(mAdMarqueeView);
		} else {
			ViewVisibilityUtils.hide(mAdMarqueeView);
		}
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected void initBannerRender() {
		long start = System.currentTimeMillis();
		// The render is handed the container from getBannerContainer, so banner content is drawn
		// inside the fl_ad_img view of this layout.
		setBannerRender(new AdvancedBannerRender(getBannerContainer()));
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public int getAdContainerLayout() {
		long start = System.currentTimeMillis();
		// Layout resource for this style; the ids looked up by the getters below are expected to
		// exist in it.
		int layout=R.layout.ssdk_native_ad_style_8;
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return layout;
	}

	@Override
	public ImageView getIconIV() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// This style supplies no separate icon view, so the lookup always returns null.
		return null;
	}

	@Override
	public TextView getAdTitleTV() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// Null for the title slot; the visible headline text of this style goes through getDesTV
		// instead.
		return null;
	}

	@Override
	public ImageView getAdTagIV() {
		long start = System.currentTimeMillis();
		// The tag image comes from the view with id iv_tag.
		ImageView adTagIV=(ImageView) mAdContainer.findViewById(R.id.iv_tag);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adTagIV;
	}

	@Override
	public TextView getBtnTV() {
		long start = System.currentTimeMillis();
		TextView adBtnTV= (TextView)mAdContainer.findViewById(R.id.tv_ad_btn);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adBtnTV;
	}

	@Override
	public TextView getDesTV() {
		long start = System.currentTimeMillis();
		// The description slot maps to the view with id tv_ad_title, so text set through this
		// getter appears in what the layout names the title.
		TextView desTextTV= (TextView)mAdContainer.findViewById(R.id.tv_ad_title);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return desTextTV;
	}

	@Override
	public View getClickView() {
		long start = System.currentTimeMillis();
		// Same tv_ad_btn view that getBtnTV returns, so the button doubles as the click target.
		View adBtnTV= mAdContainer.findViewById(R.id.tv_ad_btn);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adBtnTV;
	}

	@Override
	public ImageView getBannerIV() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// No banner image view; banner content is drawn by the render set in initBannerRender
		// instead.
		return null;
	}

	@Override
	public ViewGroup getBannerContainer() {
		long start = System.currentTimeMillis();
		// Each call repeats findViewById instead of caching; while the layout stays the same it
		// returns the same view every time.
		ViewGroup bannerContainer=(ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bannerContainer;
	}

	@Override
	public View getCloseBtn() {
		long start = System.currentTimeMillis();
		View closeBtn=mAdContainer.findViewById(R.id.close_btn);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return closeBtn;
	}

	@Override
	public ViewGroup getShakeContainer() {
		long start = System.currentTimeMillis();
		// The shake group container is looked up by its own id, separate from the banner
		// container.
		ViewGroup shakeView= (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return shakeView;
	}

	@Override
	protected TextView getAdDiscountTV() {
		long start = System.currentTimeMillis();
		// Discount tag view, looked up on each call like the other getters.
		TextView discountTv=(TextView) mAdContainer.findViewById(R.id.discount_tag);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return discountTv;
	}
}
