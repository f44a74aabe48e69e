/*
 * Writes the remaining time into the weakly held TextView through a format string, and hides the
 * view once the time goes negative.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class TextCountdownRenderer extends AbstractCountdownRenderer{

    public TextCountdownRenderer(TextView countdownTv) {
        super(countdownTv);
    }

    @Override
    public void render(int timeleft) {
        long startTime = System.currentTimeMillis();
        TextView tv = getTextView();
        if(tv != null){
            tv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}) , timeleft));
        }
        // A negative value still writes the formatted text first and then hides the view. Zero
        // keeps the view visible.
        if(timeleft < 0){
            ViewVisibilityUtils.hide(tv);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
