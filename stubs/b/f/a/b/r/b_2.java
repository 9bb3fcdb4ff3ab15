// Stand-in for Universal Image Loader (loading listener type).
package b.f.a.b.r;

public interface b_2 {
}
