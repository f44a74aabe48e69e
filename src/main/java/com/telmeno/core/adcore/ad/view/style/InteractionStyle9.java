/*
 * Renders one interaction ad style around a container the base class supplies. The constructor
 * looks up the bottom button and a light view, spins the light endlessly and makes the button
 * pulse endlessly. The getters hand the base renderer the views it fills, returning null for the
 * title and the banner image, and the same button serves as both button text view and click view.
 * setNativeDate lets the base class fill the shared views first, then replaces the button label
 * with a cleaned string from the ad item. The nested renderer writes each countdown tick into the
 * countdown text view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractAdContainer;
import unnamed.AbstractCountdownRenderer;

// Every method measures its own run time and prints only above a threshold that is never reached.
public class InteractionStyle9 extends BaseInteractionRender {
    /**
     * Bottom button, looked up once in the constructor and reused by getBtnTV, getClickView and
     * setNativeDate, so all three act on the same animated view.
     */
    private final TextView mAdBtn;

    public InteractionStyle9(Context mContext, ViewGroup mAdContainer) {
        super(mContext, mAdContainer);
        // this.mAdContainer is set by the base constructor, so every lookup here must come after
        // super; if the layout has no bottom_btn id this field is null, which setNativeDate checks
        // before writing text.
        mAdBtn = (TextView) this.mAdContainer.findViewById(R.id.bottom_btn);

        View foLight = this.mAdContainer.findViewById(R.id.fo_light);

        // Pivot values of 0.5 relative to self turn the view around its own center; one full 0 to
        // 360 degree turn takes 6000 ms and repeats forever, and linear pacing keeps the speed
        // constant across each restart.
        RotateAnimation rotateAnimation = new RotateAnimation(0F, 360F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        foLight.startAnimation(rotateAnimation);

        // Both axes scale from 90% to 105% about the view's center; with REVERSE each 200 ms pass
        // runs back the other way, so one grow-and-shrink cycle takes 400 ms and never stops.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9F, 1.05F, 0.9F, 1.05F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);

        // setAnimation only attaches the animation to the button; start() then marks it to begin,
        // and it runs as the view is drawn.
        mAdBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        // Binds the nested renderer to the view from getCountdownTV, so countdown ticks land in
        // native_interction_countdown_text.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView adBtn = this.mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBtn;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView adBtn = this.mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBtn;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * 设置广告素材
     */
    @Override
    public void setNativeDate(AbstractAdContainer<?> locationAdItem) {
        long startTime = System.currentTimeMillis();
        // The base fill runs first, so the label written below replaces anything the base class
        // put into the button.
        super.setNativeDate(locationAdItem);
        // The button label is read from the ad item's getIconUrl value, not from a separate text
        // field.
        String adBtntxt = locationAdItem.getIconUrl();
        // A null value, one of two characters or fewer, or a missing button leaves the current
        // label untouched.
        if (mAdBtn != null && adBtntxt != null && adBtntxt.length() > 2) {
            // getIconUrl is read a second time here, and the decoded pattern is treated as a
            // regular expression by replaceAll.
            String btnTxt = locationAdItem.getIconUrl().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only one trailing newline is dropped: after cleaning, "Open\n" has its last newline
            // at index 4, which equals length 5 minus 1, so it becomes "Open"; a newline elsewhere
            // is kept.
            if (btnTxt.lastIndexOf("\n") == btnTxt.length() - 1) {
                btnTxt = btnTxt.substring(0, btnTxt.length() - 1);
            }
            mAdBtn.setText(btnTxt);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Countdown renderer created by initCountdownRender; its constructor is package-private, so
     * only code in this package can build one.
     */
    public static class CountdownTimeRender extends AbstractCountdownRenderer{
        CountdownTimeRender(TextView countdownView){
            super(countdownView);
        }

        @Override
        public void render(int countdown) {
            long startTime = System.currentTimeMillis();
            TextView tv = getTextView();
            // getTextView returns what the constructor was given, which is null when the layout
            // lacks the countdown id; then nothing is written.
            if (tv != null) {
                // A positive count is formatted into a decoded pattern, while zero or a negative
                // count shows a fixed decoded text instead.
                if (countdown > 0) {
                    tv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown));
                } else {
                    tv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020555L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
