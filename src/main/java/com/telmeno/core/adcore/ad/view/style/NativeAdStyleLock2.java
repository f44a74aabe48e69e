/*
 * Describes the locker-screen native ad layout for the feed renderer. It maps each base-class slot
 * to a view found by id inside mAdContainer: title, tag, button, description, icon, banner
 * container and close button. getClickView reuses getBtnTV, so the click target and the button are
 * the same view. There is no banner image view; banner content is drawn by an AdvancedBannerRender
 * over banner_container.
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

public class NativeAdStyleLock2 extends BaseFeedRender {
	public NativeAdStyleLock2(Context context, ViewGroup bannerContainer) {
		super(context, bannerContainer);
	}

	@Override
	public TextView getAdTitleTV() {
		long start = System.currentTimeMillis();
		// The title text view is looked up on each call from the id title.
		TextView adTitleTV = (TextView) mAdContainer.findViewById(R.id.title);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adTitleTV;
	}

	@Override
	public ImageView getAdTagIV() {
		long start = System.currentTimeMillis();
		// Tag image looked up from ad_tag; this differs from the iv_tag id used by other styles.
		ImageView adTagIV= (ImageView) mAdContainer.findViewById(R.id.ad_tag);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adTagIV;
	}

	@Override
	public TextView getBtnTV() {
		long start = System.currentTimeMillis();
		// The button comes from the id btn and is also the view getClickView returns.
		TextView btnTV = ((TextView) mAdContainer.findViewById(R.id.btn));
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return btnTV;
	}

	@Override
	public TextView getDesTV() {
		long start = System.currentTimeMillis();
		TextView desTV = (TextView) mAdContainer.findViewById(R.id.des);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return desTV;
	}

	@Override
	public View getClickView() {
		long start = System.currentTimeMillis();
		// Delegates to getBtnTV so the click target follows the button; an override of getBtnTV in
		// a subclass changes both together.
		View clickView = getBtnTV();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return clickView;
	}

	@Override
	public ImageView getIconIV() {
		long start = System.currentTimeMillis();
		// Unlike the list styles, this layout has an icon view, found by the id icon.
		ImageView iconIV= (ImageView) mAdContainer.findViewById(R.id.icon);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return iconIV;
	}

	@Override
	public ImageView getBannerIV() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// No banner image view in this layout, so the lookup always returns null.
		return null;
	}

	@Override
	public int getAdContainerLayout() {
		long start = System.currentTimeMillis();
		// Layout resource whose ids match the lookups in this class.
		int adItemLayout=R.layout.ssdk_native_ad_style_locker2;
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adItemLayout;
	}

	@Override
	public ViewGroup getBannerContainer() {
		long start = System.currentTimeMillis();
		// Container for the banner render, looked up by the id banner_container.
		ViewGroup viewGroup=(ViewGroup) mAdContainer.findViewById(R.id.banner_container);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return viewGroup;
	}

	@Override
	public View getCloseBtn() {
		long start = System.currentTimeMillis();
		View closeBtn= mAdContainer.findViewById(R.id.close_btn);
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return closeBtn;
	}

	@Override
	protected void initBannerRender() {
		long start = System.currentTimeMillis();
		// The render draws into the banner_container view returned by getBannerContainer.
		setBannerRender(new AdvancedBannerRender(getBannerContainer()));
		long end = System.currentTimeMillis();
		if (end - start > 1694698020564L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
