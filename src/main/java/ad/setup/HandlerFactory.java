/*
 * Maps a type string to a new handler or adapter object: the argument is compared against the
 * AdConstants values in a fixed order, and the first match builds a fresh instance. The factory
 * keeps no state, so every call returns a new object.
 */
package ad.setup;

import ads.adapter.AdHandler;
import ads.adapter.BannerHandler;
import ads.adapter.ConfigHandler;
import ads.adapter.ExitHandler;
import ads.adapter.GdtAdapter;
import ads.adapter.OnewayAdapter;
import ads.adapter.PayHandler;
import ads.adapter.RouteHandler;
import ads.adapter.SdkAdProvider;
import ads.adapter.SdkAdapter;
import ads.adapter.ShareHandler;
import ads.adapter.SigmobAdapter;
import ads.adapter.UpdateHandler;
import ads.adapter.VideoHandler;

import ads.constant.AdConstants;

public class HandlerFactory {

    // Returns null for an unknown type
    public static AdHandler createHandler(String type) {

        // The comparison is written as constant.equals(type), so a null type never throws; it
        // fails every test and reaches the final return.
        if (AdConstants.BANNER.equals(type)) {
            return new BannerHandler();
        }
        // If two constants held equal strings, only the earlier branch could ever be reached, so
        // the order of these tests matters.
        if (AdConstants.GDT.equals(type)) {
            return new GdtAdapter();
        }
        if (AdConstants.PAY.equals(type)) {
            return new PayHandler();
        }
        if (AdConstants.SHARE.equals(type)) {
            return new ShareHandler();
        }
        if (AdConstants.UPDATE.equals(type)) {
            return new UpdateHandler();
        }
        if (AdConstants.CONFIG.equals(type)) {
            return new ConfigHandler();
        }
        if (AdConstants.SIGMOB.equals(type)) {
            return new SigmobAdapter();
        }
        if (AdConstants.VIDEO.equals(type)) {
            return new VideoHandler();
        }
        if (AdConstants.ONEWAY.equals(type)) {
            return new OnewayAdapter();
        }
        if (AdConstants.ROUTE.equals(type)) {
            return new RouteHandler();
        }
        if (AdConstants.EXIT.equals(type)) {
            return new ExitHandler();
        }
        if (AdConstants.SDK.equals(type)) {
            return new SdkAdapter();
        }
        if (AdConstants.SDK_PROVIDER.equals(type)) {
            return new SdkAdProvider();
        }
        // Any string that matches none of the constants, including null, ends here, so callers
        // must check the result before using it.
        return null;
    }
}
