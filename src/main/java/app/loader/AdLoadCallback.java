package app.loader;

import app.model.AdEntity;

/**
 * 广告服务器请求回调, 在主线程调用
 */
public interface AdLoadCallback {
    /** 每个下发的广告一次; 没有广告时为 null */
    void onAdLoaded(AdEntity entity);

    void onError(int code, String msg);
}
