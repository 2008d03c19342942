/*
 * Decides whether an ad is a download ad: the entity must be non-null and have a non-empty
 * download URL.
 */
package d2.action;

import android.text.TextUtils;

import app.model.AdEntity;

/**
 * 广告点击类型
 */
public class AdClickHandler {

    /** 有安装包地址的是下载类广告 */
    public static boolean isDownloadAd(AdEntity entity) {
        return entity != null && !TextUtils.isEmpty(entity.getDownloadUrl());
    }
}
