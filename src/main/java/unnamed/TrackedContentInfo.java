/*
 * Decorator that forwards every InfoData call to a wrapped delegate, so it can be passed wherever
 * ContentInfo or InfoData is expected. Each method wraps the delegate call in the same try/finally
 * timer. That timer runs even when the delegate throws, and prints only when the elapsed
 * milliseconds exceed a fixed constant. The one added behavior is in reportClick, which also
 * records the click with the analytics auto-track helper after the delegate has handled it.
 */
package unnamed;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.info.InfoData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class TrackedContentInfo implements ContentInfo, InfoData {

    /**
     * Every method reads this field, so a null delegate surfaces as a NullPointerException on the
     * first call rather than at construction.
     */
    private final InfoData delegate;

    /**
     * The constructor stores the reference without copying or checking it, so later changes to the
     * delegate's state show through this wrapper.
     */
    public TrackedContentInfo(InfoData delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the delegate's info type unchanged; the timer around it adds no behavior unless the
     * print threshold is passed.
     */
    @Override
    public InfoType getInfoType() {
        // entryNs holds a millisecond wall-clock reading, and costMs in the finally block is the
        // difference taken after the delegate returns or throws.
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getInfoType();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Impression reporting is left entirely to the delegate; unlike reportClick, no analytics
     * event is added here.
     */
    @Override
    public void reportImpression(View view) {
        long entryNs = System.currentTimeMillis();
        try {
            delegate.reportImpression(view);
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Order matters here: the delegate handles the click first and the analytics call follows. If
     * the delegate throws, the click is never tracked, though the finally timer still runs.
     */
    @Override
    public void reportClick(View view) {
        long entryNs = System.currentTimeMillis();
        try {
            delegate.reportClick(view);
            // Passes the same view to the analytics auto-track helper, so the event is attributed
            // to that view.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Content type comes straight from the delegate, with no mapping or default.
     */
    @Override
    public ContentType getType() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getType();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A null title from the delegate is returned as null, because the wrapper supplies no
     * fallback.
     */
    @Override
    public String getTitle() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getTitle();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The thumbnail URL is forwarded untouched, and any validation is left to the delegate.
     */
    @Override
    public String getThumbUrl() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getThumbUrl();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Forwards the package name exactly as the delegate gives it, null included.
     */
    @Override
    public String getAppPackageName() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getAppPackageName();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The int result is passed through as is, so a negative or zero count from the delegate
     * reaches callers unchanged.
     */
    @Override
    public int getPlayCounts() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getPlayCounts();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The brand name is read from the delegate on every call rather than cached, so it always
     * reflects the delegate's current value.
     */
    @Override
    public String getBrandName() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getBrandName();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the delegate's list object itself, and no copy is made here. Any change a caller
     * makes to a mutable list therefore also reaches the delegate's list.
     */
    @Override
    public List<String> getImageUrls() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getImageUrls();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The same pass-through as getImageUrls, but for the small images; an empty or null list comes
     * back as is.
     */
    @Override
    public List<String> getSmallImageUrls() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getSmallImageUrls();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The publisher string is forwarded without trimming or formatting.
     */
    @Override
    public String getAppPublisher() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getAppPublisher();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Duration is an int in whatever unit the delegate uses, and this wrapper does no conversion.
     */
    @Override
    public int getDuration() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getDuration();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The comment count passes through like the play count, with no clamping of odd values.
     */
    @Override
    public int getCommentCounts() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getCommentCounts();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The app version is returned verbatim from the delegate.
     */
    @Override
    public String getAppVersion() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getAppVersion();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The privacy URL is handed on unchanged, with no checks on its form.
     */
    @Override
    public String getAppPrivacyUrl() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getAppPrivacyUrl();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The boolean decision comes wholly from the delegate, and this wrapper never overrides it.
     */
    @Override
    public boolean isNeedDownloadApp() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.isNeedDownloadApp();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The permission URL follows the same path as the privacy URL and is forwarded as is.
     */
    @Override
    public String getAppPermissionUrl() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getAppPermissionUrl();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The hot word is read through on every call and never stored locally.
     */
    @Override
    public String getHotWord() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getHotWord();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Unlike getImageUrls, this returns a single image string from the delegate.
     */
    @Override
    public String getImage() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getImage();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The author passes straight through. If the delegate throws, the exception propagates after
     * the timer's finally block runs.
     */
    @Override
    public String getAuthor() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getAuthor();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The label comes from the delegate, with no default when it is missing.
     */
    @Override
    public String getLabel() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getLabel();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The update time is kept as the delegate's string, and no date parsing happens here.
     */
    @Override
    public String getUpdateTime() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getUpdateTime();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The long score is returned unchanged, so its range and meaning are set by the delegate.
     */
    @Override
    public long getScore() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getScore();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
