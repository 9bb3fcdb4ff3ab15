/*
 * Grid adapter with one cell per font asset path, each cell showing a sample label drawn in that
 * font.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldevel.perfect.selfiecamera.R;

public class FontAdapter extends BaseAdapter {

    public Context context;
    public String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, so selection handling must work from the position.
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

        // A fresh cell is inflated on every call rather than reusing convertView.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gridView = inflater.inflate(R.layout.adtext_dailog_font_item, viewHolder, false);
        TextView textView = (TextView) gridView.findViewById(R.id.txt_adtxt_font_style);
        textView.setText(fonts[position]);
        // The typeface is loaded from the asset path at this position on every bind, and
        // createFromAsset throws when that path is missing from the assets.
        Typeface font = Typeface.createFromAsset(context.getAssets(), fonts[position]);
        textView.setTypeface(font);
        // The visible text ends as the fixed "Text Font", so cells differ only by typeface.
        textView.setText("Text Font");
        return gridView;
    }

}
