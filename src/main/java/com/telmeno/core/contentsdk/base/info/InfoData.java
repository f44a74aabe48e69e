/*
 * Read-only view of one feed item: text, images, video stats, app-download details and its item
 * kind from getInfoType. Implementers also send the impression and click reports for a given view.
 */
package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

/**
 * 一条资讯（或资讯流中的广告）的数据与曝光、点击上报。
 */
public interface InfoData {
    String getTitle();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    int getPlayCounts();

    int getDuration();

    String getAppPackageName();

    String getBrandName();

    boolean isNeedDownloadApp();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getHotWord();

    long getScore();

    String getImage();

    InfoType getInfoType();

    void reportImpression(View view);

    void reportClick(View view);

    /**
     * Names the providing content component, separate from the item kind from getInfoType.
     */
    ContentType getType();

    String getAuthor();

    String getLabel();

    int getCommentCounts();

    String getUpdateTime();
}
