/*
 * Builds and runs view animations through static methods alone. The AnimationSet factories return
 * sets for the caller to start, while playSpinAndScale, animateHeight and shake start animations
 * at once on the given view. makeSceneTransitionBundle packs an optional shared-element pair into
 * an options bundle for starting an activity. The accelerate and overshoot interpolators are
 * created once in the static block and shared by every call of playSpinAndScale, and the
 * constructor throws so the class is never instantiated.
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

import com.syvetor.vipgift.StringDecoder;

public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator;

    private static AccelerateInterpolator accelerateInterpolator;

    private static OvershootInterpolator overshootInterpolator;

    /**
     * Throws on every instantiation, so the methods are reached only statically.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    static {
        bounceInterpolator = new BounceInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        // Tension 4 pushes the value further past the end value than the default tension of 2
        // does.
        overshootInterpolator = new OvershootInterpolator(4);
    }

    public static AnimationSet createBounceIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Scales from 80% to full size about the view's center (pivot 0.5 of its own width and
        // height) while alpha runs 0 to 1; the alpha part ends after 100 ms and the scale part
        // after 150 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    public static AnimationSet createScaleFillAfter(Context context) {
        AnimationSet outAnimation = new AnimationSet(context, null);
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(0f, 1f);
        // Grows from half to full size about the center over 3000 ms, and fillAfter keeps the view
        // at the final scale once the animation ends.
        ScaleAnimation localScaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        localScaleAnimation.setDuration(3000);
        localScaleAnimation.setFillAfter(true);
        localScaleAnimation.setFillBefore(false);
        localScaleAnimation.setInterpolator(new BounceInterpolator());
        outAnimation.addAnimation(localScaleAnimation);
        return outAnimation;
    }

    public static AnimationSet createFadeOutScale(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        // Reverses the bounce-in effect: it fades from 1 to 0 and shrinks to 80% about the center,
        // with the same 100 ms and 150 ms timings.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    public static AnimationSet createSlideUpIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y runs from 1 to 0 of the view's own height, so the view starts one full height below
        // its place and slides up into it over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    public static AnimationSet createSlideDownOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y goes from 0 to one full view height, moving the view down out of its place over 250
        // ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    public static void playSpinAndScale(TextView textView, AnimatorListenerAdapter animatorListenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates one float property of the text view from 0 to 360 over 250 ms with the shared
        // accelerate interpolator.
        ObjectAnimator spinAnim = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0f, 360f});
        spinAnim.setDuration(250);
        spinAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator growAnim = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2f, 1f});
        growAnim.setDuration(250);
        growAnim.setInterpolator(overshootInterpolator);
        // A second animator with the same values carries the caller's listener, so the listener's
        // callbacks follow this animator and not growAnim.
        ObjectAnimator listenedGrowAnim = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2f, 1f});
        listenedGrowAnim.setDuration(250);
        listenedGrowAnim.setInterpolator(overshootInterpolator);
        listenedGrowAnim.addListener(animatorListenerAdapter);
        // Both 0.2-to-1 animators start together once the 250 ms first animator finishes, so the
        // sequence lasts about 500 ms and the listener's end callback fires as it closes.
        animatorSet.play(growAnim).with(listenedGrowAnim).after(spinAnim);
        animatorSet.start();
    }

    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String transitionableID) {
        List<Pair<View, String>> participants = new ArrayList<>();
        // With a null view the array is empty, and the bundle still carries scene-transition
        // options with no shared element.
        if (view != null) {
            participants.add(Pair.create(view, transitionableID));
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, participants.toArray(new Pair[participants.size()]));
        return options.toBundle();
    }

    public static void animateHeight(final View view, final int height, long duration, Animator.AnimatorListener listener) {
        // Height is read once before the animation starts, so every frame interpolates from this
        // value even if the layout changes meanwhile.
        final int oldHeight = view.getHeight();

        // Counts from 1 to 100 instead of using a 0-to-1 float, and each frame divides by 100 to
        // get a fraction, so the first frame already moves 1% of the way.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Integer) animation.getAnimatedValue()) / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                // Example: oldHeight 200, height 400 and animated value 50 give fraction 0.5 and a
                // height of 300. requestLayout is needed because changing the params field alone
                // does not re-measure the view.
                view.getLayoutParams().height = intEvaluator.evaluate(value, oldHeight ,height);
                view.requestLayout();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();
    }

    public static void shake(View view) {
        // Moves horizontally from 0 to -5 pixels (absolute, not relative to size). Three reverse
        // repeats give four 100 ms legs, so the view ends back at its start after 400 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }

}
