// Stand-in for Universal Image Loader (loading listener type).
package com.nostra13.universalimageloader.core.listener;

public interface ImageLoadingListener {
}
