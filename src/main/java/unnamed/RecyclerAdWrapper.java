/*
 * Wraps a recycler ad from the ad SDK in an AbstractAdContainer. The text and URL getters read
 * straight from the data object. onBindClickViews registers the click views with the SDK, turns
 * its click callbacks into dispatchClick, and for pattern type 2 also binds a media view. The
 * activity given to setActivity is what bindAdToView receives, so it has to be set before binding.
 * prepare destroys the underlying data.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdWrapper extends AbstractAdContainer<RecyclerAdData> {
    private Activity activity;
    public RecyclerAdWrapper(RecyclerAdData data, IAdListener listener) {
        super(data, listener);
    }

    @Override
    public void prepare() {
        // Destroys the SDK ad data and ignores any exception it throws, so prepare never fails the
        // caller.
        if (data != null) {
            try{
                data.destroy();
            }catch (Exception e){

            }
        }

    }

    public void setActivity(Activity act){
        this.activity = act;
    }

    @Override
    public void onBindClickViews(ViewGroup layout, List<View> clickableViews) {
        if(data == null || clickableViews == null || clickableViews.size() <= 0){
            return;
        }
        // With no layout given, it is taken from the first clickable view: that view itself if it
        // is a ViewGroup, otherwise its parent, which may be null.
        if(layout == null){
            View view = clickableViews.get(0);
            ViewGroup group;
            if(view instanceof ViewGroup){
                group = (ViewGroup) view;
            }else{
                if(view.getParent() == null){
                    group = null;
                }else {
                    group = (ViewGroup) view.getParent();
                }
            }
            layout = group;
        }

        // 注册交互
        ArrayList<View> clickableViews2 = new ArrayList<>(clickableViews);
        // The ad is bound to the parent of layout, not to layout, and the click views are copied
        // into a new ArrayList for the SDK.
        data.bindAdToView(activity, (ViewGroup) layout.getParent(), clickableViews2, new RecylcerAdInteractionListener() {
            @Override
            public void onAdClicked() {
                dispatchClick();
            }
        });

        // 按广告样式绑定媒体视图
        if (data.getAdPatternType() == 2) {
            // Only pattern type 2 gets a media view, bound into layout itself; every playback
            // callback is left empty, so no video events reach the container.
            data.bindMediaView(layout, new RecyclerAdMediaListener() {
                @Override
                public void onVideoLoaded() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoError() {

                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }


    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getContent();
    }

    @Override
    public String getActionText() {
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in the inherited labels list, holding only the first entry of
        // getImgUrls; later calls return the same list.
        if(labels == null){
            labels = new ArrayList<>();
            String image = data.getImgUrls()[0];
            labels.add(image);
        }
        return labels;
    }

    @Override
    public String getIconUrl() {
        return data.getInteractionType()==1 ? "" : "";
    }

    @Override
    public boolean isVideo() {
        // Interaction type 1 is what marks this ad as video here.
        return data.getInteractionType()==1;
    }

    @Override
    public String getAdSourceName(){
        return data.getFrom();
    }

    @Override
    public String getAdLogo() {
        return "bingomobi";
    }
}
