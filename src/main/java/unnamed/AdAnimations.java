/*
 * Builds the view animations and animator sequences used around ad screens: a pop-in and pop-out
 * fade with scale, a slow bouncing grow, slides in from and out to the bottom edge, a two-phase
 * icon animation, a shared-element transition bundle, a height change and a small horizontal
 * shake. The create methods only build and return an AnimationSet, which the caller must attach to
 * a view and start. playIconAnimation, animateHeight and shake start their work at once on the
 * given view. The static interpolator fields are shared by every call to playIconAnimation, and
 * the class is never meant to be instantiated.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AdAnimations {
    
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    
    /**
     * Gives the first phase of playIconAnimation a slow start and fast finish, so the 0 to 360
     * sweep speeds up into the second phase.
     */
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    
    /**
     * A tension of 4 overshoots more than the default tension of 2, so the 0.2 to 1.0 animators in
     * playIconAnimation pass beyond 1.0 before settling back on it.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
    
    /**
     * Always throws, so the class is only usable through its static members.
     */
    public AdAnimations() {
        
        throw new UnsupportedOperationException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        
    }
    
    
    
    /**
     * Fades from transparent to opaque over 100 ms while scaling from 80% to 100% about the view's
     * centre over 150 ms. The children run together, so the whole set lasts 150 ms and the view is
     * fully opaque before it reaches full size.
     */
    public static AnimationSet createPopInAnimation(Context context) {
        
        long startTime = System.currentTimeMillis();
        
        AnimationSet animationSet = new AnimationSet(context, null);
        
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.80f, 1.0f, 0.80f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        
        alphaAnimation.setDuration(100);
        
        scaleAnimation.setDuration(150);
        
        animationSet.addAnimation(alphaAnimation);
        
        animationSet.addAnimation(scaleAnimation);
        
        // Set on the set rather than on each child, so the same bounce easing shapes both the fade
        // and the scale.
        animationSet.setInterpolator(new BounceInterpolator());
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021011L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
        return animationSet;
        
    }
    
    
    /**
     * Grows the view from half size to full size about its centre over 3 seconds with a bounce at
     * the end. Only the scale is added to the returned set, so opacity does not change.
     */
    public static AnimationSet createBounceScaleAnimation(Context context) {
        
        long startTime = System.currentTimeMillis();
        
        AnimationSet animationSet = new AnimationSet(context, null);
        
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.50f, 1.0f, 0.50f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        
        scaleAnimation.setDuration(3000);
        
        // fillAfter keeps the view at full size once the animation ends, and fillBefore false
        // leaves it unscaled until the animation actually begins.
        scaleAnimation.setFillAfter(true);
        
        scaleAnimation.setFillBefore(false);
        
        scaleAnimation.setInterpolator(new BounceInterpolator());
        
        animationSet.addAnimation(scaleAnimation);
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021011L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
        return animationSet;
        
    }
    
    
    /**
     * Mirror of createPopInAnimation: fades from opaque to transparent over 100 ms while shrinking
     * to 80% about the centre over 150 ms. No fill is set, so when the set ends the view is drawn
     * at full size and opacity again unless the caller hides or removes it.
     */
    public static AnimationSet createPopOutAnimation(Context context) {
        
        long startTime = System.currentTimeMillis();
        
        AnimationSet animationSet = new AnimationSet(context, null);
        
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.80f, 1.0f, 0.80f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        
        alphaAnimation.setDuration(100);
        
        scaleAnimation.setDuration(150);
        
        animationSet.addAnimation(alphaAnimation);
        
        animationSet.addAnimation(scaleAnimation);
        
        // Uses the default overshoot tension, not the shared tension-4 instance, so the shrink
        // only slightly passes 80% before settling.
        animationSet.setInterpolator(new OvershootInterpolator());
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021011L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
        return animationSet;
        
    }
    
    
    /**
     * Slides the view up into place over 250 ms. The Y start of 1 relative to self means one full
     * view height below its laid-out position, so a 400 px tall view starts 400 px lower and ends
     * at offset 0.
     */
    public static AnimationSet createSlideInFromBottom(Context context) {
        
        long startTime = System.currentTimeMillis();
        
        AnimationSet animationSet = new AnimationSet(context, null);
        
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        
        translateAnimation.setDuration(250);
        
        animationSet.addAnimation(translateAnimation);
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021011L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
        return animationSet;
        
    }
    
    
    /**
     * Reverse of createSlideInFromBottom: moves the view from its laid-out position down by one
     * full view height over 250 ms, leaving it just below its start.
     */
    public static AnimationSet createSlideOutToBottom(Context context) {
        
        long startTime = System.currentTimeMillis();
        
        AnimationSet animationSet = new AnimationSet(context, null);
        
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        
        translateAnimation.setDuration(250);
        
        animationSet.addAnimation(translateAnimation);
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021011L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
        return animationSet;
        
    }
    
    
    /**
     * Runs a 250 ms sweep from 0 to 360, then two 250 ms animators from 0.2 to 1.0 together, so
     * the whole sequence takes about 500 ms. The given listener is attached only to the last of
     * the three animators, so its start and end callbacks mark the second phase, not the sweep.
     */
    public static void playIconAnimation(TextView icon,
                                         final AnimatorListenerAdapter listener) {
        
        long startTime = System.currentTimeMillis();
        
        AnimatorSet animatorSet = new AnimatorSet();
        
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(icon, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        
        leadAnimator.setDuration(250);
        
        leadAnimator.setInterpolator(accelerateInterpolator);
        
        ObjectAnimator overshootAnimator = ObjectAnimator.ofFloat(icon, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2f, 1.0f});
        
        overshootAnimator.setDuration(250);
        
        overshootAnimator.setInterpolator(overshootInterpolator);
        
        ObjectAnimator listenedAnimator = ObjectAnimator.ofFloat(icon, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2f, 1.0f});
        
        listenedAnimator.setDuration(250);
        
        listenedAnimator.setInterpolator(overshootInterpolator);
        
        listenedAnimator.addListener(listener);
        
        // Both second-phase animators start only when the lead animator ends; because they share
        // duration and interpolator, they stay in step from start to finish.
        animatorSet.play(overshootAnimator).with(listenedAnimator).after(leadAnimator);
        
        animatorSet.start();
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021011L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
    }
    
    
    /**
     * Builds the options bundle for starting an activity with a shared-element transition. A null
     * sharedElement leaves the pair list empty, so the bundle carries a scene transition with no
     * shared element.
     */
    public static Bundle makeSceneTransitionBundle(
            Activity activity,
            View sharedElement,
            String sharedTransitName) {
        
        long startTime = System.currentTimeMillis();
        
        List<Pair<View, String>> pairs = new ArrayList<>();
        
        if (sharedElement != null) pairs.add(Pair.create(sharedElement, sharedTransitName));
        
        // The list is copied into a raw Pair array sized to match, holding zero or one entries,
        // since makeSceneTransitionAnimation takes a varargs array.
        android.os.Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                pairs.toArray(new Pair[pairs.size()])
        ).toBundle();
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021011L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
        return bundle;
        
    }
    
    
    /**
     * Changes the view's layout height from its current height to h2 over the given duration. The
     * start height is read once here, so the view should already be laid out, otherwise getHeight
     * gives 0 and the view grows from 0.
     */
    public static void animateHeight(final View view, final int h2, long duration, Animator.AnimatorListener listener) {
        
        long startTime = System.currentTimeMillis();
        
        final int h1 = view.getHeight();
        
        // Counts 1 to 100 instead of using a fraction directly; each frame divides by 100 to get a
        // 0.01 to 1.0 fraction, so the last frame lands exactly on h2.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                
                long startTime = System.currentTimeMillis();
                
                // Worked example: with h1 100 and h2 300, an animated value of 50 gives fraction
                // 0.5, and IntEvaluator returns 100 + 0.5 × (300 − 100) = 200.
                float fraction = ((Integer) animation.getAnimatedValue()).intValue() / 100f;
                
                IntEvaluator evaluator = new IntEvaluator();
                
                // The layout params are changed in place and requestLayout makes the new height
                // take effect; this needs the view to have layout params, meaning it sits inside a
                // parent.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                
                layoutParams.height = evaluator.evaluate(fraction, h1, h2);
                
                view.requestLayout();
                
                long elapsed = System.currentTimeMillis() - startTime;
                
                if (elapsed > 1694698021011L) {
                    
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    
                }
                
            }
        });
        
        // The listener is optional; a null one is simply not added.
        if (listener != null) valueAnimator.addListener(listener);
        
        valueAnimator.setDuration(duration).start();
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021011L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
    }
    
    
    /**
     * Moves the view 5 px left and back, with 100 ms per pass. A repeat count of 3 gives four
     * passes, about 400 ms in all, and REVERSE makes passes two and four run backwards, so the
     * view ends at offset 0.
     */
    public static void shake(View view) {
        
        long startTime = System.currentTimeMillis();
        
        // This constructor takes absolute pixel deltas, not fractions of the view size, so the
        // shake is the same 5 px on any view.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        
        translateAnimation.setInterpolator(new OvershootInterpolator());
        
        translateAnimation.setDuration(100);
        
        translateAnimation.setRepeatCount(3);
        
        // ValueAnimator.REVERSE has the same value as Animation.REVERSE, which is what a
        // TranslateAnimation expects here.
        translateAnimation.setRepeatMode(ValueAnimator.REVERSE);
        
        view.startAnimation(translateAnimation);
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021011L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
    }
    
}
