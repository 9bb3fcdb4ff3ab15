/*
 * Keeps the last bitmap given to setImageBitmap as source and derives one crop rectangle from it
 * and the width:height ratio: the largest rectangle of that shape that fits, centred. onDraw maps
 * that rectangle through the image matrix to screen coordinates to outline it, and
 * getCroppedBitmap cuts the same rectangle out of source. In CIRCLE mode, getCroppedBitmap also
 * clears the pixels outside the inscribed circle. rotateImage replaces source with a copy turned
 * 90 degrees clockwise by going through setImageBitmap, so the frame and the display follow the
 * new size.
 */
package com.ixvimex.image.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image with a crop frame over it: the largest frame of the chosen shape, centred on the
 * image. There is no touch editing; RATIO_FREE and RATIO_FIT_IMAGE frame the whole image.
 */
public class CropImageView extends ImageView {

    public enum CropMode { RATIO_FREE, RATIO_FIT_IMAGE, RATIO_1_1, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, CIRCLE }

    public enum RotateDegrees { ROTATE_90D }

    private Bitmap source;
    // Frame shape as width:height; 0:0 takes the whole image.
    private int ratioW, ratioH;
    private boolean circle;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER gives an image matrix that is a uniform scale plus an offset, which onDraw
        // uses to map the frame onto the screen.
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        switch (mode) {
            // A circle needs a square frame, so CIRCLE shares the 1:1 ratio.
            case RATIO_1_1: case CIRCLE: setCustomRatio(1, 1); break;
            case RATIO_3_4: setCustomRatio(3, 4); break;
            case RATIO_4_3: setCustomRatio(4, 3); break;
            case RATIO_9_16: setCustomRatio(9, 16); break;
            case RATIO_16_9: setCustomRatio(16, 9); break;
            default: setCustomRatio(0, 0);
        }
        // Must come after the switch, because setCustomRatio resets circle to false.
        circle = mode == CropMode.CIRCLE;
    }

    /**
     * A zero or negative w or h frames the whole image, since frame() applies a ratio only when
     * both are above zero.
     */
    public void setCustomRatio(int w, int h) {
        ratioW = w;
        ratioH = h;
        circle = false;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        int w = source.getWidth(), h = source.getHeight();
        // Two full-size int arrays: a 1000 by 1000 image takes about 8 MB here.
        int[] pixels = new int[w * h], turned = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // Clockwise: pixel (x, y) moves to (h - 1 - y, x) in the h-wide result.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Example: with w = 3 and h = 2, pixel (0, 0) goes to index 0 * 2 + 1 = 1, the
                // top-right corner of the 2-wide result.
                turned[x * h + h - 1 - y] = pixels[y * w + x];
            }
        }
        setImageBitmap(Bitmap.createBitmap(turned, h, w, Bitmap.Config.ARGB_8888));
    }

    /** The frame in image pixels. */
    private Rect frame() {
        int w = source.getWidth(), h = source.getHeight();
        int fw = w, fh = h;
        if (ratioW > 0 && ratioH > 0) {
            // Compares w/h with ratioW/ratioH by cross-multiplying in long to avoid overflow.
            // Example: a 4000x3000 image at 1:1 is too wide, so fw becomes 3000 and the frame
            // starts at left 500.
            if ((long) w * ratioH > (long) h * ratioW) {
                fw = Math.round((float) h * ratioW / ratioH);
            } else {
                // The image is too tall or already has the ratio, so the full width is kept; for
                // example, 1000x2000 at 4:3 gives fh = 750.
                fh = Math.round((float) w * ratioH / ratioW);
            }
        }
        // Integer halving puts any odd leftover pixel on the right or bottom: w = 5 and fw = 2
        // give left 1 and two pixels to the right.
        int left = (w - fw) / 2, top = (h - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        Rect r = frame();
        if (!circle) {
            // The frame lies inside source by construction, so createBitmap's bounds check holds.
            return Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
        }
        // Pixels outside the inscribed circle become transparent.
        int size = r.width();
        int[] pixels = new int[size * size];
        // In circle mode the frame is square, so its width serves as both sides and as the row
        // stride.
        source.getPixels(pixels, 0, size, r.left, r.top, size, size);
        // c is the centre of the pixel grid and radius is half the side. Example: size 4 gives c =
        // 1.5 and radius 2; corner (0, 0) is at squared distance 4.5 > 4 and is cleared, while (0,
        // 1) at 2.5 stays.
        float c = (size - 1) / 2f, radius = size / 2f;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if ((x - c) * (x - c) + (y - c) * (y - c) > radius * radius) {
                    pixels[y * size + x] = Color.TRANSPARENT;
                }
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no image there is no frame to draw, and frame() would dereference null.
        if (source == null) {
            return;
        }
        RectF shown = new RectF(frame());
        getImageMatrix().mapRect(shown);
        // The image matrix works within the content area, so the padding is added to reach view
        // coordinates.
        shown.offset(getPaddingLeft(), getPaddingTop());
        if (circle) {
            canvas.drawOval(shown, framePaint);
        } else {
            canvas.drawRect(shown, framePaint);
        }
    }
}
