/*
 * Declares a component that supplies a Fragment and accepts a ContentListener and a visibility
 * flag, and bundles a default implementation that does no real work. DefaultContentFragmentHost
 * creates a new empty Fragment on each getFragment call, ignores its listener and visibility
 * arguments, reports ContentType.UNKNOWN and releases nothing. Code using it therefore gets valid
 * objects but no content and no callbacks.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;

/**
 * Fragment宿主接口 - 用于嵌入内容Fragment
 */
public interface ContentFragmentHost extends com.telmeno.core.contentsdk.base.ContentComponent {

    /**
     * 获取Fragment实例
     */
    Fragment getFragment();

    /**
     * 设置事件监听器
     */
    void setListener(ContentListener listener);

    /**
     * 设置是否可见
     */
    void setVisible(boolean visible);

    /**
     * Nested in an interface, so it is implicitly public and static and can be created without an
     * outer instance.
     */
    final class DefaultContentFragmentHost implements ContentFragmentHost {

        @Override
        public Fragment getFragment() {
            // No instance is cached: two calls return two distinct empty Fragments, so a caller
            // that adds one to a layout must keep that reference.
            long startTime = System.currentTimeMillis();
            Fragment fragment = new Fragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void setListener(ContentListener listener) {
            // The listener is dropped, so onMessage and onContentSelected are never called through
            // this host.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setVisible(boolean visible) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public ContentType getType() {
            long startTime = System.currentTimeMillis();
            // Always UNKNOWN, whatever the host has been asked to do.
            ContentType contentType = ContentType.UNKNOWN;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        @Override
        public void release() {
            // Holds no resources, so release can be called any number of times, before or after
            // getFragment.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
