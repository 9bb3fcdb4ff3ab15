// Stand-in for Universal Image Loader (target image size).
package com.nostra13.universalimageloader.core.assist;

public class ImageSize {
    public final int width, height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
