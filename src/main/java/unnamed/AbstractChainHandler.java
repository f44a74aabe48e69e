/*
 * Implements a chain of responsibility. Each handler first asks its own canHandle with the context
 * and option string, and if that returns false it passes the same arguments to the next handler,
 * so the first handler that accepts ends the walk. Links are wired with setNext before handle is
 * called. A handler whose next is null ends the chain and reports false.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractChainHandler implements ChainHandler {

    /**
     * Successor link, set only through setNext; null marks the end of the chain. A link back to an
     * earlier handler would make handle recurse without end.
     */
    protected ChainHandler next;

    /**
     * Returning true stops the chain at this handler; false hands the same context and option to
     * next.
     */
    public abstract boolean canHandle(Context context, String str);

    @Override
    public boolean handle(Context context, String option) {
        long jStart = System.currentTimeMillis();
        if (canHandle(context, option)) {
            long jDuration = System.currentTimeMillis() - jStart;
            if (jDuration > 1694698020597L) {
                System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // The successor's result is returned unchanged. For example, in A to B to C where only C
        // accepts, A and B both return C's true.
        if (next != null) {
            boolean zHandle = next.handle(context, option);
            long jDuration2 = System.currentTimeMillis() - jStart;
            if (jDuration2 > 1694698020597L) {
                System.out.println(jDuration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return zHandle;
        }
        long jDuration3 = System.currentTimeMillis() - jStart;
        if (jDuration3 > 1694698020597L) {
            System.out.println(jDuration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void setNext(ChainHandler handler) {
        long jStart = System.currentTimeMillis();
        next = handler;
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020597L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long jStart = System.currentTimeMillis();
        ChainHandler next = this.next;
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020597L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return next;
    }
}
