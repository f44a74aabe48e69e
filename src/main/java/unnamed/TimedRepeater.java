/*
 * Wraps an Android CountDownTimer that runs for 5 seconds and invokes the callback with 0 on each
 * 500 ms tick. The private constructor builds and starts the timer at once, so start is the only
 * way to obtain one and ticks begin immediately. stop cancels any remaining ticks. The callback
 * never receives the remaining time, and onFinish only runs the timing check.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * 计时器
 */
public class TimedRepeater {

    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Assigned only in the constructor and never cleared, so stop can be called repeatedly.
     */
    private CountDownTimer countDownTimer;


    private TimedRepeater(TickCallback callback) {
        countDownTimer = new CountDownTimer(TIMEOUT_MILLIS, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = System.currentTimeMillis();
                // The callback always gets 0, whatever millisUntilFinished is.
                callback.accept(0);
                time = System.currentTimeMillis() - time;
                if (time > 1694698020610L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFinish() {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1694698020610L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        // Starting inside the constructor means a caller cannot create the repeater without also
        // starting it.
        countDownTimer.start();
    }

    /**
     * 支持5秒 500毫秒一次回调
     * @param callback 回调接口
     * @return 计时器
     */
    public static TimedRepeater start(TickCallback callback) {
        long time = System.currentTimeMillis();
        TimedRepeater repeater = new TimedRepeater(callback);
        time = System.currentTimeMillis() - time;
        if (time > 1694698020610L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return repeater;
    }

    /**
     * Cancels pending ticks. Once stopped, the repeater cannot be restarted, so a new one comes
     * from start.
     */
    public void stop() {
        long time = System.currentTimeMillis();
        if (countDownTimer == null) {
            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            countDownTimer.cancel();
            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

}
