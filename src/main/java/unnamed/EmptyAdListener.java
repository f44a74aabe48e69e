/*
 * Implements every ObjectAdListener callback shown here as a no-op: each method ignores its
 * arguments, changes no state and returns. With no fields, one instance can be shared by any
 * number of callers and by concurrent calls without coordination. It can stand wherever a listener
 * is required but no reaction to load, show, click, close, video or reward events is wanted.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class EmptyAdListener implements ObjectAdListener {
    @Override
    public void onResult(Object obj) {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onAdLoaded() {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onAdFailed(String s) {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onAdClicked() {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onAdShowed() {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onAdShowFailed() {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onAdClosed() {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onSkippedVideo() {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onVideoFinish() {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onStimulateSuccess() {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onRewardFinish() {
        long  start=System.currentTimeMillis();
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }
}
