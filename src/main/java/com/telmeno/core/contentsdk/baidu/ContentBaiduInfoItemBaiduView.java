/*
 * Renders one feed item inside a RelativeLayout. The constructors inflate a fixed layout and cache
 * its child views, and applyStyle recolours and resizes them. bindData copies a TrackedContentInfo
 * into private fields, choosing either an ad branch or a content branch for INFO, IMAGE and VIDEO
 * items, and updateViews then pushes those fields onto the views. The ad branch shows the ad logo,
 * click-through links and either a plain bottom row or an app-download panel. Helper methods turn
 * raw seconds, timestamps and counts into display text, and openUrl handles each link tap by
 * starting an intent.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.TrackedContentInfo;

/**
 * Must be constructed before applyStyle or bindData is called, since both use the child views
 * cached by initViews without null checks.
 */
public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {

    /**
     * The layout is inflated with attachToRoot true, so inflate returns this view itself, and
     * colouring rootView colours the whole item.
     */
    private View rootView;
    private TextView titleView;
    private ImageView leftImageView;
    private ImageView midImageView;
    private ImageView rightImageView;
    /**
     * Used alone unless all three image URLs are non-empty; the three smaller views above are used
     * only in that case.
     */
    private ImageView bigImageView;
    private ImageView videoPlayView;
    private TextView videoDurationView;
    /**
     * Visible for content items and for ads that need no app download, and hidden exactly when
     * appDownloadLayout is shown.
     */
    private View bottomLayout;
    private TextView labelView;
    private TextView explainView;
    private TextView explain2View;
    private ImageView adLogoView;
    private View appDownloadLayout;
    private TextView appNameView;
    private TextView appVersionView;
    private TextView privacyLinkView;
    private TextView permissionLinkView;
    private TextView publisherView;

    /**
     * State filled by bindData and read only by updateViews.
     */
    private InfoType infoType;
    private String title;
    /**
     * Unused slots hold an empty string rather than null; TextUtils.isEmpty treats both the same
     * when updateViews picks the image layout.
     */
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    private String sourceText;
    /**
     * Set for every non-null item, but shown only when the type is VIDEO.
     */
    private String durationText;
    private String explainText;
    private String explain2Text;

    /**
     * Calendar approximations used only by formatRelativeTime: a month is 30 days and a year is
     * 365, so an age of 400 days reads as one year and 59 days as one month.
     */
    private static final long YEAR_SECONDS = TimeUnit.DAYS.toSeconds(365);
    private static final long MONTH_SECONDS = TimeUnit.DAYS.toSeconds(30);
    private static final long DAY_SECONDS = TimeUnit.DAYS.toSeconds(1);
    private static final long HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long MINUTE_SECONDS = TimeUnit.MINUTES.toSeconds(1);


    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends up here, so the child views are inflated and cached whether the view
     * is created from code or from XML.
     */
    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Obtains the inflater through the system service whose name comes from StringDecoder,
     * inflates the item layout into this view and caches each child by id. Later methods assume
     * that every lookup found its view.
     */
    private void initViews(Context context) {
        // The start time feeds a timing check at the end of the method; the methods below repeat
        // the same pattern.
        final long start = System.currentTimeMillis();

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rootView = layoutInflater.inflate(R.layout.content_sdk_layout_item_baidu, this, true);
        titleView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        videoPlayView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        videoDurationView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogoView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explain2View = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);
        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appNameView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersionView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        privacyLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        permissionLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        publisherView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);

        final long consume = System.currentTimeMillis() - start;
        // Prints the elapsed milliseconds, followed by a decoded suffix, only when they exceed
        // this fixed threshold.
        if (consume > 1694698020341L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets only colours, text sizes and logo scale, never text, images or visibility, so it works
     * the same before or after bindData.
     */
    public void applyStyle(int backgroundColor, int fontSizeSp) {
        final long start = System.currentTimeMillis();
        
        // The decoded default colour is used for both title and info text, unless the background
        // is exactly Color.WHITE, which switches to black text and gray info text.
        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int infoColor = textColor;
        if (backgroundColor == Color.WHITE) {
            textColor = Color.BLACK;
            infoColor = Color.GRAY;
        }
        rootView.setBackgroundColor(backgroundColor);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp);
        bottomLayout.setBackgroundColor(backgroundColor);
        explainView.setTextColor(infoColor);
        // Secondary lines are four sp smaller than the title and the label is six sp smaller; for
        // example, fontSizeSp 18 gives 14 sp explain text and a 12 sp label.
        explainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp - 4);
        explain2View.setTextColor(infoColor);
        explain2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp - 4);
        appDownloadLayout.setBackgroundColor(backgroundColor);
        appNameView.setTextColor(textColor);
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp);
        appVersionView.setTextColor(textColor);
        appVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp);
        privacyLinkView.setTextColor(textColor);
        privacyLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp);
        permissionLinkView.setTextColor(textColor);
        permissionLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp);
        publisherView.setTextColor(textColor);
        publisherView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp);

        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp - 6);

        // 广告logo随字号缩放
        switch (fontSizeSp) {
            // Only sizes 13, 18 and 23 change the logo scale; any other size leaves the scale the
            // logo already had.
            case 13:
                adLogoView.setScaleX(0.7f);
                adLogoView.setScaleY(0.7f);
                break;
            case 18:
                adLogoView.setScaleX(1.0f);
                adLogoView.setScaleY(1.0f);
                break;
            case 23:
                adLogoView.setScaleX(1.5f);
                adLogoView.setScaleY(1.5f);
                break;
        }

        final long consume = System.currentTimeMillis() - start;
        if (consume > 1694698020341L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析数据并更新UI
     */
    public void bindData(final TrackedContentInfo info) {
        // A null info returns before any field or view changes, so the item keeps showing whatever
        // was bound before.
        final long start = System.currentTimeMillis();

        if (info == null) {
            final long consume = System.currentTimeMillis() - start;
            if (consume > 1694698020341L) {
                System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        infoType = info.getInfoType();
        title = info.getTitle();
        sourceText = info.getLabel();

        // Duration is formatted for every type, although updateViews shows it only for VIDEO.
        durationText = formatDuration(info.getDuration());
        List<String> imageList = info.getSmallImageUrls();
        // Image selection prefers getImageUrls when it holds one to three entries, then
        // getSmallImageUrls under the same rule, then the single thumb URL. A list with zero or
        // more than three entries is skipped, so a four-entry getImageUrls with a three-entry
        // getSmallImageUrls yields the small URLs.
        List<String> labels = info.getImageUrls();

        if (labels != null && labels.size() == 1) {
            imageUrl1 = labels.get(0);
            imageUrl2 = "";
            imageUrl3 = "";
        } else if (labels != null && labels.size() == 2) {
            imageUrl1 = labels.get(0);
            imageUrl2 = labels.get(1);
            imageUrl3 = "";
        } else if (labels != null && labels.size() == 3) {
            imageUrl1 = labels.get(0);
            imageUrl2 = labels.get(1);
            imageUrl3 = labels.get(2);
        } else if (imageList != null && imageList.size() == 1) {
            imageUrl1 = imageList.get(0);
            imageUrl2 = "";
            imageUrl3 = "";
        } else if (imageList != null && imageList.size() == 2) {
            imageUrl1 = imageList.get(0);
            imageUrl2 = imageList.get(1);
            imageUrl3 = "";
        } else if (imageList != null && imageList.size() == 3) {
            imageUrl1 = imageList.get(0);
            imageUrl2 = imageList.get(1);
            imageUrl3 = imageList.get(2);
        } else {
            // If the thumb URL is empty too, updateViews hides every image view.
            imageUrl1 = info.getThumbUrl();
            imageUrl2 = "";
            imageUrl3 = "";
        }

        // In the ad branch, the explain text is the brand name, or a decoded fallback when that is
        // empty, and explain2 is a fixed decoded text that opens a link when tapped.
        if (infoType == InfoType.Ad) {
            String downloadUrl = info.getBrandName();
            if (TextUtils.isEmpty(downloadUrl)) {
                downloadUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            explainText = downloadUrl;
            explain2Text = StringDecoder.decode(new byte[]{}, new byte[]{});

            adLogoView.setVisibility(View.VISIBLE);

            // The logo and explain2 open a fixed decoded URL rather than one taken from info.
            adLogoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final long start = System.currentTimeMillis();

                    openUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Tracking runs after openUrl returns; because openUrl catches its own errors,
                    // a failed launch is still tracked.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    final long consume = System.currentTimeMillis() - start;
                    if (consume > 1694698020341L) {
                        System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            explain2View.setClickable(true);
            explain2View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final long start = System.currentTimeMillis();

                    openUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    final long consume = System.currentTimeMillis() - start;
                    if (consume > 1694698020341L) {
                        System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // Exactly one of the two rows is visible: the download panel when the ad needs an app
            // installed, and the plain bottom row otherwise.
            bottomLayout.setVisibility(info.isNeedDownloadApp() ? View.GONE : View.VISIBLE);
            appDownloadLayout.setVisibility(info.isNeedDownloadApp() ? View.VISIBLE : View.GONE);
            appNameView.setText(info.getBrandName());
            appVersionView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getAppVersion());
            publisherView.setText(info.getAppPublisher());

            // The privacy and permission links read their URLs from the captured info when tapped.
            // They are wired only in the ad branch, and each ad bind replaces the previous
            // listeners.
            privacyLinkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final long start = System.currentTimeMillis();

                    openUrl(info.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    final long consume = System.currentTimeMillis() - start;
                    if (consume > 1694698020341L) {
                        System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            permissionLinkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final long start = System.currentTimeMillis();

                    openUrl(info.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    final long consume = System.currentTimeMillis() - start;
                    if (consume > 1694698020341L) {
                        System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // The same view can be rebound from an ad to a content item, so this branch turns off
            // what the ad branch may have turned on, including the click listener and clickability
            // of explain2.
            appDownloadLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            adLogoView.setVisibility(View.GONE);
            explain2View.setOnClickListener(null);
            explain2View.setClickable(false);
            // INFO and IMAGE show the author with a relative update time, while VIDEO shows the
            // author with a formatted play count.
            if (infoType == InfoType.INFO) {
                explainText = info.getAuthor();
                explain2Text = formatRelativeTime(info.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                explainText = info.getAuthor();
                explain2Text = formatRelativeTime(info.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                explainText = info.getAuthor();
                explain2Text = formatPlayCount(info.getPlayCounts());
            }
        }

        // Runs after either branch and pushes whatever the state fields now hold onto the views.
        updateViews();

        final long consume = System.currentTimeMillis() - start;
        if (consume > 1694698020341L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called only from bindData, so it always works from the fields of the latest non-null bind.
     */
    private void updateViews() {
        final long start = System.currentTimeMillis();

        final boolean showVideo = InfoType.VIDEO == infoType;

        setTextOrHide(titleView, title);
        // The three-image row needs both the second and third URLs. With only two URLs, for
        // example a and b, a goes to the big view and b is not shown.
        if (TextUtils.isEmpty(imageUrl2) || TextUtils.isEmpty(imageUrl3)) {
            leftImageView.setVisibility(View.GONE);
            midImageView.setVisibility(View.GONE);
            rightImageView.setVisibility(View.GONE);
            loadImageOrHide(bigImageView, imageUrl1);
        } else {
            loadImageOrHide(leftImageView, imageUrl1);
            loadImageOrHide(midImageView, imageUrl2);
            loadImageOrHide(rightImageView, imageUrl3);
            bigImageView.setVisibility(View.GONE);
        }

        // The play icon and duration appear only for VIDEO; the duration text is still set while
        // hidden.
        videoPlayView.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        videoDurationView.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        videoDurationView.setText(durationText);

        setTextOrHide(labelView, sourceText);
        setTextOrHide(explainView, explainText);
        setTextOrHide(explain2View, explain2Text);

        final long consume = System.currentTimeMillis() - start;
        if (consume > 1694698020341L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the text, or hides the view when the text is null or empty; a null view is ignored.
     */
    private void setTextOrHide(final TextView view, final String text) {
        final long start = System.currentTimeMillis();

        if (view == null) {
            final long consume = System.currentTimeMillis() - start;
            if (consume > 1694698020341L) {
                System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }

        final long consume = System.currentTimeMillis() - start;
        if (consume > 1694698020341L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty URL hides the view; otherwise the view is made visible and Glide loads the URL into
     * it asynchronously.
     */
    private void loadImageOrHide(final ImageView view, final String url) {
        final long start = System.currentTimeMillis();

        if (view == null) {
            final long consume = System.currentTimeMillis() - start;
            if (consume > 1694698020341L) {
                System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            Glide.with(view).load(url).into(view);
        }

        final long consume = System.currentTimeMillis() - start;
        if (consume > 1694698020341L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the timestamp with a decoded pattern in Locale.US and turns its age into a single
     * unit bucket. A future time, a null parse result or any throwable returns the input
     * unchanged.
     */
    private String formatRelativeTime(final String sourceTimeText) {
        final long start = System.currentTimeMillis();

        try {
            final SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            final Date date = simpleDateFormat.parse(sourceTimeText);
            if (date == null) {
                return sourceTimeText;
            }

            final long dateMillis = date.getTime();
            final long currMillis = System.currentTimeMillis();
            if (currMillis < dateMillis) {
                return sourceTimeText;
            }

            // Whole seconds, truncated. For example, 90,000 s is past one day (86,400 s) but under
            // 30 days, so the result is 90,000 / 86,400 = 1 with the day suffix.
            final long diffSeconds = (currMillis - dateMillis) / 1000;
            String timeAgoText = null;
            // Ages under a minute use one fixed decoded text with no number.
            if (diffSeconds < MINUTE_SECONDS) {
                timeAgoText = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < HOUR_SECONDS) {
                timeAgoText = (int) (diffSeconds / MINUTE_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < DAY_SECONDS) {
                timeAgoText = (int) (diffSeconds / HOUR_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < MONTH_SECONDS) {
                timeAgoText = (int) (diffSeconds / DAY_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < YEAR_SECONDS) {
                timeAgoText = (int) (diffSeconds / MONTH_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                timeAgoText = (int) (diffSeconds / YEAR_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return timeAgoText;
        } catch (Throwable thr) {
            return sourceTimeText;
        } finally {
            // Being in finally, the timing check runs on every exit, including the early returns
            // and the catch.
            final long consume = System.currentTimeMillis() - start;
            if (consume > 1694698020341L) {
                System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Splits seconds into minutes and leftover seconds for the decoded format pattern; for
     * example, 125 gives 2 and 5. Minutes are not capped, so 3,700 gives 61 and 40. Java division
     * truncates toward zero, so a negative input gives negative parts.
     */
    private String formatDuration(final int durationSeconds) {
        final long start = System.currentTimeMillis();

        int seconds = durationSeconds % 60;
        int minutes = durationSeconds / 60;
        final String result = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), minutes, seconds);

        final long consume = System.currentTimeMillis() - start;
        if (consume > 1694698020341L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Builds a decoded prefix followed by the count. Negative counts show 0, and counts below
     * 10,000 appear as they are. Larger counts show the quotient by 10,000, then a decoded
     * separator and the remainder's thousands digit when the remainder is non-zero, then a decoded
     * suffix. So 12,345 gives 1, separator, 2; 10,000 gives 1 with no separator; and 10,999 gives
     * 1, separator, 0.
     */
    private String formatPlayCount(final int playCount) {
        final long start = System.currentTimeMillis();

        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (playCount < 0) {
            sb.append(0);
        } else if (playCount < 10000) {
            sb.append(playCount);
        } else {
            int wanPart = playCount / 10000;
            sb.append(wanPart);
            int qianPart = (playCount % 10000);
            if (qianPart > 0) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                qianPart = qianPart / 1000;
                sb.append(qianPart);
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final String result = sb.toString();

        final long consume = System.currentTimeMillis() - start;
        if (consume > 1694698020341L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Starts an activity for the parsed URI, using a decoded action, from this view's context. Any
     * throwable, such as no activity matching the intent, is logged through DebugLog and
     * swallowed, so a tap on a link does not crash the item.
     */
    private void openUrl(String urlStr) {
        final long start = System.currentTimeMillis();

        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(urlStr));
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable thr) {
            DebugLog.logError(thr);
        }

        final long consume = System.currentTimeMillis() - start;
        if (consume > 1694698020342L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
