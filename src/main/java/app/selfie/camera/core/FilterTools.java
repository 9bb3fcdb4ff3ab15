package app.selfie.camera.core;

import android.content.Context;

import c.a.a.a.a.h.t;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's filter kinds, the registry its buttons index into, and the intensity adjuster.
 */
public class FilterTools {

    public enum FilterType {
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII, CONTRAST,
        BRIGHTNESS, SEPIA, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, SOBEL_EDGE_DETECTION, SHARPEN,
        GRAYSCALE, FILTER_GROUP, POSTERIZE, INVERT, HUE, MONOCHROME, EMBOSS, HIGHLIGHT_SHADOW
    }

    public static class FilterRegistry {
        public static List<FilterType> filterTypes = new ArrayList<FilterType>();
        public List<String> names = new ArrayList<String>();
    }

    public static t createFilterByType(Context context, FilterType type) {
        switch (type) {
            case I_1977: return new t.I1977();
            case I_AMARO: return new t.Amaro();
            case I_BRANNAN: return new t.Brannan();
            case I_EARLYBIRD: return new t.Earlybird();
            case I_HEFE: return new t.Hefe();
            case I_HUDSON: return new t.Hudson();
            case I_INKWELL: return new t.Inkwell();
            case I_LOMO: return new t.Lomo();
            case I_LORDKELVIN: return new t.LordKelvin();
            case I_NASHVILLE: return new t.Nashville();
            case I_RISE: return new t.Rise();
            case I_SIERRA: return new t.Sierra();
            case I_SUTRO: return new t.Sutro();
            case I_TOASTER: return new t.Toaster();
            case I_VALENCIA: return new t.Valencia();
            case I_WALDEN: return new t.Walden();
            case I_XPROII: return new t.XproII();
            case CONTRAST: return new t.Contrast();
            case BRIGHTNESS: return new t.Brightness();
            case SEPIA: return new t.Sepia();
            case VIGNETTE: return new t.Vignette();
            case TONE_CURVE: return new t.ToneCurve();
            case LOOKUP_AMATORKA: return new t.Lookup();
            case SOBEL_EDGE_DETECTION: return new t.SobelEdgeDetection();
            case SHARPEN: return new t.Sharpen();
            case GRAYSCALE: return new t.Grayscale();
            case FILTER_GROUP: return new t.Group();
            case POSTERIZE: return new t.Posterize();
            case INVERT: return new t.Invert();
            case HUE: return new t.Hue();
            case MONOCHROME: return new t.Monochrome();
            case EMBOSS: return new t.Emboss();
            default: return new t.HighlightShadow();
        }
    }

    /**
     * Maps a percentage from 0 to 100 onto the adjustable parameter of the filter; filters
     * without one are left as they are.
     */
    public static class FilterIntensity {
        public final t filter;

        public FilterIntensity(t filter) {
            this.filter = filter;
        }

        public void setIntensity(int percent) {
            if (filter instanceof t.Emboss) {
                ((t.Emboss) filter).intensity = 4f * percent / 100f;
            } else if (filter instanceof t.HighlightShadow) {
                ((t.HighlightShadow) filter).shadows = percent / 100f;
                ((t.HighlightShadow) filter).highlights = percent / 100f;
            }
        }
    }
}
