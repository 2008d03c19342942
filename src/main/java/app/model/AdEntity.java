/*
 * Serializable ad material holding creative URLs, image size, type and weight, read through plain
 * getters.
 */
package app.model;

import java.io.Serializable;

/**
 * 广告素材, 来自配置或广告服务器
 */
public class AdEntity implements Serializable {
    public String id;
    public int adType;              /* 20 激励视频, 22 任务(图片或视频), 其他 表单任务 */
    public String title;
    public String description;
    public String imageUrl;
    /**
     * Read by getAspectRatio, which treats a zero or negative size as unknown.
     */
    public int imageWidth;
    public int imageHeight;
    public String splashImageUrl;
    public String videoUrl;
    public String taskUrl;
    public String clickUrl;         /* 落地页或第三方应用 */
    public String downloadUrl;      /* 下载类广告的安装包 */
    public double weight;

    /** 图片宽高比, 尺寸未知时按 16:9 */
    public static float getAspectRatio(AdEntity entity) {
        // If either side is zero or negative, the ratio falls back to 16:9, about 1.78; otherwise
        // it is width over height, so 600x500 gives 1.2. The entity must be non-null.
        if (entity.imageWidth <= 0 || entity.imageHeight <= 0) {
            return 16f / 9f;
        }
        return (float) entity.imageWidth / entity.imageHeight;
    }

    public String getId() {
        return id;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getSplashImageUrl() {
        return splashImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public double getWeight() {
        return weight;
    }
}
