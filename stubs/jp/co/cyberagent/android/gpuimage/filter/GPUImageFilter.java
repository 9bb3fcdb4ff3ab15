// Stand-in for GPUImage's filters (a renderer, not rebuilt): one class per filter kind, none is drawn.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Each nested class only names a filter kind and holds no shader; in the library every
 * GPUImageFilter compiles its vertex and fragment shaders and draws with them.
 */
public class GPUImageFilter {
    public static class I1977 extends GPUImageFilter {}
    public static class Amaro extends GPUImageFilter {}
    public static class Brannan extends GPUImageFilter {}
    public static class Earlybird extends GPUImageFilter {}
    public static class Hefe extends GPUImageFilter {}
    public static class Hudson extends GPUImageFilter {}
    public static class Inkwell extends GPUImageFilter {}
    public static class Lomo extends GPUImageFilter {}
    public static class LordKelvin extends GPUImageFilter {}
    public static class Nashville extends GPUImageFilter {}
    public static class Rise extends GPUImageFilter {}
    public static class Sierra extends GPUImageFilter {}
    public static class Sutro extends GPUImageFilter {}
    public static class Toaster extends GPUImageFilter {}
    public static class Valencia extends GPUImageFilter {}
    public static class Walden extends GPUImageFilter {}
    public static class XproII extends GPUImageFilter {}
    public static class Contrast extends GPUImageFilter {}
    public static class Brightness extends GPUImageFilter {}
    public static class Sepia extends GPUImageFilter {}
    public static class Vignette extends GPUImageFilter {}
    public static class ToneCurve extends GPUImageFilter {}
    public static class Lookup extends GPUImageFilter {}
    public static class SobelEdgeDetection extends GPUImageFilter {}
    public static class Sharpen extends GPUImageFilter {}
    public static class Grayscale extends GPUImageFilter {}
    public static class Group extends GPUImageFilter {}
    public static class Posterize extends GPUImageFilter {}
    public static class Invert extends GPUImageFilter {}
    public static class Hue extends GPUImageFilter {}
    public static class Monochrome extends GPUImageFilter {}

    public static class Emboss extends GPUImageFilter {
        public float intensity = 1f;
    }

    public static class HighlightShadow extends GPUImageFilter {
        public float shadows = 0f;
        public float highlights = 1f;
    }
}
