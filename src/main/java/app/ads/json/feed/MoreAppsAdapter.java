package app.ads.json.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * One icon per more-apps entry, loaded from its URL off the main thread. A tap hands the entry's
 * store link (package from MoreAppsFeed.packageNames at the same index) to the listener.
 */
public class MoreAppsAdapter extends ArrayAdapter<String> {
    private final int resource;
    private final StoreLinkListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MoreAppsAdapter(Context context, int resource, ArrayList<String> icons, StoreLinkListener listener) {
        super(context, resource, icons);
        this.resource = resource;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The layout's root must be an ImageView, whether the view is recycled or newly inflated,
        // or this cast throws ClassCastException.
        final ImageView icon = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false));
        final String url = getItem(position);
        // Cleared at once so a recycled row does not show the previous entry's icon while the new
        // one loads.
        icon.setImageDrawable(null);
        // The tag tells a recycled row that it now wants another icon.
        icon.setTag(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // A failed download or decode leaves bitmap null, the exception is swallowed, and
                // the row stays empty.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both setTag and this check run on the main thread, so the check always
                        // sees the row's latest URL.
                        if (loaded != null && url.equals(icon.getTag())) {
                            icon.setImageBitmap(loaded);
                        }
                    }
                });
            }
        }).start();
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured from this getView call; if packageNames is empty or shorter
                // than the icon list, get throws IndexOutOfBoundsException on the tap.
                listener.openStoreLink("market://details?id=" + MoreAppsFeed.packageNames.get(position));
            }
        });
        return icon;
    }
}
