/*
 * Describes a text-only native ad layout that has no banner area. Icon, title, tag, button,
 * description and close button are found by id inside mAdContainer. initBannerRender leaves the
 * banner render unset, getBannerIV returns null, and getBannerContainer returns the whole ad
 * container. The click target is the button from getBtnTV, and setNativeDate only forwards to the
 * base class.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractAdContainer;

public class NativeAdStyleNoneBanner extends BaseFeedRender {

	public NativeAdStyleNoneBanner(Context context, ViewGroup bannerContainer) {
		super(context, bannerContainer);
	}

	// This style shows no banner, so no banner render is set up.
	@Override
	protected void initBannerRender() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public int getAdContainerLayout() {
		long start = System.currentTimeMillis();
		// Layout resource for this style; its ids are icon, title, ad_tag, btn, sub_title and
		// close_btn.
		int layout=R.layout.ssdk_native_ad_style_no_banner;
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return layout;
	}

	@Override
	public ImageView getIconIV() {
		long start = System.currentTimeMillis();
		// The generic findViewById infers ImageView from the assignment, so no cast is written; a
		// view of another type at this id would fail with ClassCastException here.
		ImageView iconIV= mAdContainer.findViewById(R.id.icon);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return iconIV;
	}

	@Override
	public TextView getAdTitleTV() {
		long start = System.currentTimeMillis();
		// The title text view is looked up on each call from the id title.
		TextView titleTV=mAdContainer.findViewById(R.id.title);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return titleTV;
	}

	@Override
	public ImageView getAdTagIV() {
		long start = System.currentTimeMillis();
		ImageView adTagIV=mAdContainer.findViewById(R.id.ad_tag);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adTagIV;
	}

	@Override
	public TextView getBtnTV() {
		long start = System.currentTimeMillis();
		TextView btnTV=mAdContainer.findViewById(R.id.btn);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return btnTV;
	}

	@Override
	public TextView getDesTV() {
		long start = System.currentTimeMillis();
		// The description slot maps to the view with id sub_title, shown under the title.
		TextView desTV=mAdContainer.findViewById(R.id.sub_title);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return desTV;
	}

	@Override
	public View getClickView() {
		long start = System.currentTimeMillis();
		// The button doubles as the click view, so getClickView and getBtnTV always return the
		// same view.
		View btnTV=getBtnTV();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return btnTV;
	}

	@Override
	public ImageView getBannerIV() {
		long start = System.currentTimeMillis();
		// Always null, since this layout has no banner image view.
		ImageView bannerIV=null;
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bannerIV;
	}

	@Override
	public ViewGroup getBannerContainer() {
		long start = System.currentTimeMillis();
		// The whole ad container is returned instead of a sub-view; since initBannerRender sets no
		// render, nothing in this class draws banner content into it.
		ViewGroup imgContainer=mAdContainer;
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return imgContainer;
	}

	@Override
	public View getCloseBtn() {
		long start = System.currentTimeMillis();
		// The close button is looked up on each call from the id close_btn.
		View closeBtn=mAdContainer.findViewById(R.id.close_btn);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return closeBtn;
	}

	@Override
	public void setNativeDate(AbstractAdContainer<?> nativeDate) {
		long start = System.currentTimeMillis();
		// The data is passed unchanged to the base class; this override adds no handling of its
		// own around the call.
		super.setNativeDate(nativeDate);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
