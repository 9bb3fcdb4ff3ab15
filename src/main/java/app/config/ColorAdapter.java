/*
 * Grid adapter that shows one image per drawable resource id in the colors array, one cell per
 * entry.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldevel.perfect.selfiecamera.R;

public class ColorAdapter extends BaseAdapter {

    public Context context;
    public int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is provided, so click handlers must work from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup viewHolder) {
        View gridView;

        // A new cell is inflated on every call and convertView is not reused, which the ViewHolder
        // lint suppression above allows.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gridView = inflater.inflate(R.layout.adtext_dailog_item, viewHolder, false);
        ImageView imageView = (ImageView) gridView.findViewById(R.id.img_adtext_color);
        // The drawable at this position is decoded into a full bitmap again on each bind, so the
        // array must hold valid drawable resource ids.
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), colors[position]));
        return gridView;
    }

}
