/*
 * Immutable pair of width and height, in pixels, describing a target image size.
 */
package d2.assist;

/**
 * 图片目标尺寸(像素)
 */
public class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
