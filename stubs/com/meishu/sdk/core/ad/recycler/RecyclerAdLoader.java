// Stand-in for the Meishu ad SDK (not served by any registry): loads feed ads; loadAd() answers on the main Looper with one
// image ad whose title and text are made from the position id. Bound to a container it is exposed once on screen, and its
// click views click it.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdLoader {
    /** a single image */
    private static final int PATTERN_IMAGE = 1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String posId;
    private RecyclerAdListener listener;
    private int loadCount;

    public RecyclerAdLoader(Activity activity, String posId, RecyclerAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Every call answers with one made-up image ad and no request, whereas the Meishu SDK loads
     * ads from its server and can answer onAdError.
     */
    public void loadAd() {
        Ad ad = new Ad(++loadCount);
        MAIN.post(() -> {
            if (listener != null) {
                List<RecyclerAdData> ads = new ArrayList<>();
                ads.add(ad);
                listener.onAdLoaded(ads);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    private final class Ad implements RecyclerAdData {
        private final int index;
        private RecylcerAdInteractionListener interactionListener;
        private boolean exposed;

        Ad(int index) {
            this.index = index;
        }

        @Override
        public String getTitle() {
            return "Meishu ad " + posId + "-" + index;
        }

        @Override
        public String getContent() {
            return "Stand-in feed ad for position " + posId;
        }

        @Override
        public String getIconUrl() {
            return "standin://meishu/" + posId + "/icon.png";
        }

        @Override
        public String[] getImgUrls() {
            return new String[]{"standin://meishu/" + posId + "/image.png"};
        }

        @Override
        public String getFrom() {
            return "meishu";
        }

        @Override
        public int getAdPatternType() {
            return PATTERN_IMAGE;
        }

        @Override
        public int getInteractionType() {
            return 0;
        }

        @Override
        public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews,
                                 RecylcerAdInteractionListener listener) {
            interactionListener = listener;
            if (clickViews != null) {
                for (View v : clickViews) {
                    if (v != null) {
                        v.setOnClickListener(clicked -> {
                            if (interactionListener != null) {
                                interactionListener.onAdClicked();
                            }
                        });
                    }
                }
            }
            View anchor = container != null ? container
                    : clickViews != null && !clickViews.isEmpty() ? clickViews.get(0) : null;
            if (anchor != null) {
                if (anchor.isAttachedToWindow()) {
                    exposed();
                } else {
                    anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            v.removeOnAttachStateChangeListener(this);
                            exposed();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    });
                }
            }
        }

        private void exposed() {
            if (!exposed && listener != null) {
                exposed = true;
                listener.onAdExposure();
            }
        }

        /** an image ad has no video to play */
        @Override
        public void bindMediaView(ViewGroup mediaContainer, RecyclerAdMediaListener listener) {
        }

        @Override
        public void destroy() {
            interactionListener = null;
        }
    }
}
