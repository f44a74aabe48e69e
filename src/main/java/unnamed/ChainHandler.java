/*
 * Contract for a linked handler: each node keeps its successor and reports through handle whether
 * the request was taken.
 */
package unnamed;

import android.content.Context;

public interface ChainHandler {

    void setNext(ChainHandler handler);

    ChainHandler getNext();

    /**
     * 处理请求的方法
     */
    boolean handle(Context context, String option);
}
