/*
 * Declares a contract for loading one or several ConfigCache items through listener callbacks and
 * for recording show and click events, either in general or for one given item. Load results come
 * back only through onSuccess, or through onError with a string code and message, because the load
 * methods return nothing. FunctionXiaomanEntrance never calls the listeners it is given, so a
 * caller using it receives neither success nor error. Each of its methods only measures the gap
 * between two clock reads and prints it when it exceeds a fixed threshold.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public interface XiaomanEntrance {
    /**
     * The outcome arrives only through the listener, so code that needs the material must continue
     * inside the callback.
     */
    void loadMaterial(MaterialListener listener);

    void loadMaterials(MaterialsListener listener);

    void statShow();

    /**
     * This overload records the event for a specific item, while the no-argument form names no
     * item.
     */
    void statShow(ConfigCache material);

    void statClick();

    void statClick(ConfigCache material);

    /**
     * Callback for loadMaterials: onSuccess receives the whole list at once, not one call per
     * item.
     */
    interface MaterialsListener {
        void onSuccess(List<ConfigCache> material);

        void onError(String code, String message);
    }

    interface MaterialListener {
        void onSuccess(ConfigCache material);

        void onError(String code, String message);
    }

    // No-op implementation; each method only runs an elapsed-time check.
    class FunctionXiaomanEntrance implements XiaomanEntrance {
        @Override
        public void loadMaterial(MaterialListener listener) {
            long currentTimeMillis = System.currentTimeMillis();
            // elapsed is the difference between two back-to-back System.currentTimeMillis calls,
            // usually 0 or a few milliseconds, and only a value above the fixed threshold triggers
            // the print.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028281L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028281L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028281L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow(ConfigCache material) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028281L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028281L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick(ConfigCache material) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028281L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
