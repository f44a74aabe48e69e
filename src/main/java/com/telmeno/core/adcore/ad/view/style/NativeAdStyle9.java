/*
 * Describes a video-list ad item layout for the feed renderer. Only the title, close button and
 * image container are looked up inside mAdContainer. The icon, tag, button, description and banner
 * image getters always return null. The whole ad container is returned as the click view, and the
 * banner area is drawn by an AdvancedBannerRender bound to image_container.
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

public class NativeAdStyle9 extends BaseFeedRender {
	public NativeAdStyle9(Context context, ViewGroup bannerContainer) {
		super(context, bannerContainer);
	}

	@Override
	protected void initBannerRender() {
		long start = System.currentTimeMillis();
		// The render gets the image_container view from getBannerContainer, so banner content is
		// drawn there and not in the whole card.
		setBannerRender(new AdvancedBannerRender(getBannerContainer()));
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public int getAdContainerLayout() {
		long start = System.currentTimeMillis();
		// Layout resource for this style; title, close_btn and image_container are the ids looked
		// up in it.
		int layout=R.layout.ssdk_video_home_list_ad_item;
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
		return null;
	}

	@Override
	public TextView getAdTitleTV() {
		long start = System.currentTimeMillis();
		// The title is the only text view this style returns; the button and description getters
		// below return null.
		TextView titleTV= (TextView) mAdContainer.findViewById(R.id.title);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return titleTV;
	}

	@Override
	public ImageView getAdTagIV() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// This layout has no tag image view, so the lookup always returns null.
		return null;
	}

	@Override
	public TextView getBtnTV() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// With no button view here, getClickView cannot point at a button and uses the container
		// instead.
		return null;
	}

	@Override
	public TextView getDesTV() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	@Override
	public View getClickView() {
		long start = System.currentTimeMillis();
		// The whole ad container is returned, so the full card is the click target.
		View view=mAdContainer;
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return view;
	}

	@Override
	public ImageView getBannerIV() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// No banner image view; the banner is drawn by the render set in initBannerRender instead.
		return null;
	}

	@Override
	public ViewGroup getBannerContainer() {
		long start = System.currentTimeMillis();
		ViewGroup imgContainer = (ViewGroup) mAdContainer.findViewById(R.id.image_container);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return imgContainer;
	}

	@Override
	public View getCloseBtn() {
		long start = System.currentTimeMillis();
		// The close button is looked up on each call from the id close_btn.
		View closeBtn = mAdContainer.findViewById(R.id.close_btn);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020563L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return closeBtn;
	}
}
