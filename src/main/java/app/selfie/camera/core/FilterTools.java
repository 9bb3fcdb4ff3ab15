/*
 * Turns a FilterType into a new GPUImageFilter and scales a 0 to 100 percentage onto the
 * adjustable field of the emboss or highlight-shadow filter. FilterRegistry pairs a static list of
 * types with a per-instance list of names. The static list is shared by every caller and outlives
 * a single screen, which is why the camera test clears it before each run. FilterIntensity wraps a
 * filter made here and writes straight into its public fields.
 */
package app.selfie.camera.core;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's filter kinds, the registry its buttons index into, and the intensity adjuster.
 */
public class FilterTools {

    /**
     * Thirty-three kinds in all; createFilterByType switches on the name, so the declaration order
     * does not matter to it.
     */
    public enum FilterType {
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII, CONTRAST,
        BRIGHTNESS, SEPIA, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, SOBEL_EDGE_DETECTION, SHARPEN,
        GRAYSCALE, FILTER_GROUP, POSTERIZE, INVERT, HUE, MONOCHROME, EMBOSS, HIGHLIGHT_SHADOW
    }

    public static class FilterRegistry {
        /**
         * Static, so it is shared by all instances and survives between activities; the camera
         * test expects 33 entries once the camera screen is open.
         */
        public static List<FilterType> filterTypes = new ArrayList<FilterType>();
        /**
         * Per instance, unlike filterTypes.
         */
        public List<String> names = new ArrayList<String>();
    }

    /**
     * Returns a fresh filter on each call, so two calls with the same type never share state;
     * context is not read.
     */
    public static GPUImageFilter createFilterByType(Context context, FilterType type) {
        switch (type) {
            case I_1977: return new GPUImageFilter.I1977();
            case I_AMARO: return new GPUImageFilter.Amaro();
            case I_BRANNAN: return new GPUImageFilter.Brannan();
            case I_EARLYBIRD: return new GPUImageFilter.Earlybird();
            case I_HEFE: return new GPUImageFilter.Hefe();
            case I_HUDSON: return new GPUImageFilter.Hudson();
            case I_INKWELL: return new GPUImageFilter.Inkwell();
            case I_LOMO: return new GPUImageFilter.Lomo();
            case I_LORDKELVIN: return new GPUImageFilter.LordKelvin();
            case I_NASHVILLE: return new GPUImageFilter.Nashville();
            case I_RISE: return new GPUImageFilter.Rise();
            case I_SIERRA: return new GPUImageFilter.Sierra();
            case I_SUTRO: return new GPUImageFilter.Sutro();
            case I_TOASTER: return new GPUImageFilter.Toaster();
            case I_VALENCIA: return new GPUImageFilter.Valencia();
            case I_WALDEN: return new GPUImageFilter.Walden();
            case I_XPROII: return new GPUImageFilter.XproII();
            case CONTRAST: return new GPUImageFilter.Contrast();
            case BRIGHTNESS: return new GPUImageFilter.Brightness();
            case SEPIA: return new GPUImageFilter.Sepia();
            case VIGNETTE: return new GPUImageFilter.Vignette();
            case TONE_CURVE: return new GPUImageFilter.ToneCurve();
            case LOOKUP_AMATORKA: return new GPUImageFilter.Lookup();
            case SOBEL_EDGE_DETECTION: return new GPUImageFilter.SobelEdgeDetection();
            case SHARPEN: return new GPUImageFilter.Sharpen();
            case GRAYSCALE: return new GPUImageFilter.Grayscale();
            case FILTER_GROUP: return new GPUImageFilter.Group();
            case POSTERIZE: return new GPUImageFilter.Posterize();
            case INVERT: return new GPUImageFilter.Invert();
            case HUE: return new GPUImageFilter.Hue();
            case MONOCHROME: return new GPUImageFilter.Monochrome();
            case EMBOSS: return new GPUImageFilter.Emboss();
            // HIGHLIGHT_SHADOW is the only kind left to reach default. A null type never gets
            // here, because switching on a null enum throws NullPointerException.
            default: return new GPUImageFilter.HighlightShadow();
        }
    }

    /**
     * Maps a percentage from 0 to 100 onto the adjustable parameter of the filter; filters
     * without one are left as they are.
     */
    public static class FilterIntensity {
        /**
         * Final, so setIntensity always edits the same filter object that the caller handed in.
         */
        public final GPUImageFilter filter;

        public FilterIntensity(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * percent is not clamped. Example: 100 gives Emboss intensity 4.0, 50 gives 2.0 and 25
         * gives exactly 1.0, because the product is taken in float; for HighlightShadow, 100 sets
         * both shadows and highlights to 1.0.
         */
        public void setIntensity(int percent) {
            if (filter instanceof GPUImageFilter.Emboss) {
                ((GPUImageFilter.Emboss) filter).intensity = 4f * percent / 100f;
            } else if (filter instanceof GPUImageFilter.HighlightShadow) {
                ((GPUImageFilter.HighlightShadow) filter).shadows = percent / 100f;
                ((GPUImageFilter.HighlightShadow) filter).highlights = percent / 100f;
            }
        }
    }
}
