package common;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import mz.co.dlg.kidsquiz.R;

/**
 * The colour list of MainActivityColors: one card per colour, painted in it, with its name. The
 * card is tagged "color_" + position and the name "text_" + position; a tap goes to the screen's
 * prepareAd (android:onClick), which flips selectedStates[position] and plays the colour's name.
 * A selected card is shown checked and outlined.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    public final String[] names;
    public final int[] colors;
    public final boolean[] selectedStates;

    public ColorAdapter(String[] names, int[] colors) {
        this.names = names;
        this.colors = colors;
        this.selectedStates = new boolean[names.length];
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        int color = colors[position];
        boolean selected = selectedStates[position];
        holder.card.setTag("color_" + position);
        holder.card.setCardBackgroundColor(color);
        holder.card.setChecked(selected);
        holder.card.setStrokeWidth(selected ? holder.strokeWidth : 0);
        holder.name.setTag("text_" + position);
        holder.name.setText(names[position]);
        // Dark text on light colours, white text on dark ones.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        holder.name.setTextColor(luminance > 150 ? Color.BLACK : Color.WHITE);
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView card;
        public final TextView name;
        final int strokeWidth;

        public ColorHolder(View view) {
            super(view);
            card = (MaterialCardView) view;
            name = view.findViewById(R.id.colorName);
            strokeWidth = Math.round(4 * view.getResources().getDisplayMetrics().density);
        }
    }
}
