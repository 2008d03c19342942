package ads.view;

/**
 * 模板信息流广告视图
 */
public interface NativeAdView {
    /** 显示广告内容 */
    void render();

    /** 从父视图移除 */
    void destroy();
}
