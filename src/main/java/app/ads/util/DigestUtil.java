/*
 * Random UUID with its hyphens removed, giving 32 hex characters.
 */
package app.ads.util;

import java.util.UUID;

/**
 * 生成广告 id
 */
public class DigestUtil {

    public static String createRandomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
