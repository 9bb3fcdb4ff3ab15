// Stand-in for GPUImage's filters (a renderer, not rebuilt): one class per filter kind, none is drawn.
package c.a.a.a.a.h;

public class t {
    public static class I1977 extends t {}
    public static class Amaro extends t {}
    public static class Brannan extends t {}
    public static class Earlybird extends t {}
    public static class Hefe extends t {}
    public static class Hudson extends t {}
    public static class Inkwell extends t {}
    public static class Lomo extends t {}
    public static class LordKelvin extends t {}
    public static class Nashville extends t {}
    public static class Rise extends t {}
    public static class Sierra extends t {}
    public static class Sutro extends t {}
    public static class Toaster extends t {}
    public static class Valencia extends t {}
    public static class Walden extends t {}
    public static class XproII extends t {}
    public static class Contrast extends t {}
    public static class Brightness extends t {}
    public static class Sepia extends t {}
    public static class Vignette extends t {}
    public static class ToneCurve extends t {}
    public static class Lookup extends t {}
    public static class SobelEdgeDetection extends t {}
    public static class Sharpen extends t {}
    public static class Grayscale extends t {}
    public static class Group extends t {}
    public static class Posterize extends t {}
    public static class Invert extends t {}
    public static class Hue extends t {}
    public static class Monochrome extends t {}

    public static class Emboss extends t {
        public float intensity = 1f;
    }

    public static class HighlightShadow extends t {
        public float shadows = 0f;
        public float highlights = 1f;
    }
}
