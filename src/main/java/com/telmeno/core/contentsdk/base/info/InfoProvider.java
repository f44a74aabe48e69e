/*
 * InfoProvider extends ContentComponent with two scene-keyed operations: obtaining a Fragment to
 * show, and binding an InfoCallback. EmptyInfoProvider is a no-op implementation that reports an
 * UNKNOWN type, ignores binding and release, and hands back a blank Fragment.
 */
package com.telmeno.core.contentsdk.base.info;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentComponent;
import com.telmeno.core.contentsdk.base.ContentType;

public interface InfoProvider extends ContentComponent {

    Fragment getFragment(String scene);

    void bindInfo(String scene, InfoCallback event);

    /**
     * Callers can use it in place of a real provider, since no method returns null.
     */
    final class EmptyInfoProvider implements InfoProvider {

        @Override
        public ContentType getType() {
            long currentTimeMillis = System.currentTimeMillis();
            // UNKNOWN lets callers tell this placeholder apart from a provider of a real content
            // type.
            ContentType type = ContentType.UNKNOWN;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return type;
        }

        @Override
        public void release() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void bindInfo(String scene, InfoCallback event) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment getFragment(String scene) {
            long currentTimeMillis = System.currentTimeMillis();
            Fragment fragment = new Fragment();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }
}
