package ads.view;

import android.content.Context;
import android.text.TextUtils;

import ads.adapter.AdHandler.NativeExpressAdListener;
import app.model.AdEntity;

public class NativeAdViewFactory {

    public static NativeAdView createAdView(Context context, AdEntity entity, String unitId, float imageRatio, float width, NativeExpressAdListener listener) {
        NativeAdView adView;
        if (TextUtils.isEmpty(entity.getDescription())) {
            adView = new NativeAdTitleBottomView(context);
            ((NativeAdTitleBottomView) adView).setAdEntity(entity);
            ((NativeAdTitleBottomView) adView).setNativeExpressAdListener(listener);
            ((NativeAdTitleBottomView) adView).setUnitId(unitId);
            ((NativeAdTitleBottomView) adView).setImageRatio(imageRatio);
            ((NativeAdTitleBottomView) adView).setWidth(width);
        } else {
            adView = new NativeAdTitleTopView(context);
            ((NativeAdTitleTopView) adView).setAdEntity(entity);
            ((NativeAdTitleTopView) adView).setNativeExpressAdListener(listener);
            ((NativeAdTitleTopView) adView).setUnitId(unitId);
            ((NativeAdTitleTopView) adView).setImageRatio(imageRatio);
            ((NativeAdTitleTopView) adView).setWidth(width);
        }
        return adView;
    }
}
