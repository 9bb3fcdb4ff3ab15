// Stand-in for Universal Image Loader (disk cache): downloaded images kept as files.
package com.nostra13.universalimageloader.cache.disc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DiskCache {
    public final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    // The file for a remote uri, downloaded on first use.
    public File get(String uri) throws IOException {
        // This downloads on a miss, but Universal Image Loader's disk cache only maps a uri to a
        // file and never downloads.
        File file = new File(dir, Integer.toHexString(uri.hashCode()));
        if (!file.exists()) {
            dir.mkdirs();
            File part = new File(dir, file.getName() + ".part");
            try (InputStream in = new URL(uri).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(file);
        }
        return file;
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
