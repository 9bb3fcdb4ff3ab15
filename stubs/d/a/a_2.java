// Stand-in for the colour picker dialog library: a hue slider and a preview swatch in an AlertDialog.
package d.a;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class a_2 {

    public interface h {
        void a(a_2 dialog, int color);

        void b(a_2 dialog);
    }

    public final AlertDialog a;
    private int color;

    public a_2(Context context, int initialColor, boolean alphaSupport, final h listener) {
        color = initialColor;
        final float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        final View preview = new View(context);
        preview.setBackgroundColor(color);
        SeekBar hue = new SeekBar(context);
        hue.setMax(359);
        hue.setProgress(Math.round(hsv[0]));
        hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hsv[0] = progress;
                color = Color.HSVToColor(Color.alpha(color), hsv);
                preview.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        layout.addView(hue);
        a = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.a(this, color))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.b(this))
                .create();
    }
}
