/*
 * Picks the ad card layout from the entity's description and fills it with the same five settings.
 * When the description is empty, it builds NativeAdTitleBottomView, which shows only a title over
 * the image. Otherwise it builds NativeAdTitleTopView, which also shows the description. The
 * caller still has to call render on the result.
 */
package ads.view;

import android.content.Context;
import android.text.TextUtils;

import ads.adapter.AdHandler.NativeExpressAdListener;
import app.model.AdEntity;

public class NativeAdViewFactory {

    /**
     * The float imageRatio widens to the double the views store.
     */
    public static NativeAdView createAdView(Context context, AdEntity entity, String unitId, float imageRatio, float width, NativeExpressAdListener listener) {
        NativeAdView adView;
        // TextUtils.isEmpty treats null and an empty string alike, so both choose the bottom-title
        // layout.
        if (TextUtils.isEmpty(entity.getDescription())) {
            NativeAdTitleBottomView bottomView = new NativeAdTitleBottomView(context);
            bottomView.setAdEntity(entity);
            bottomView.setNativeExpressAdListener(listener);
            bottomView.setUnitId(unitId);
            bottomView.setImageRatio(imageRatio);
            bottomView.setWidth(width);
            adView = bottomView;
        } else {
            NativeAdTitleTopView topView = new NativeAdTitleTopView(context);
            topView.setAdEntity(entity);
            topView.setNativeExpressAdListener(listener);
            topView.setUnitId(unitId);
            topView.setImageRatio(imageRatio);
            topView.setWidth(width);
            adView = topView;
        }
        return adView;
    }
}
