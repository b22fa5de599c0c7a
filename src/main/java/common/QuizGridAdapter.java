package common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import mz.co.dlg.kidsquiz.R;
import ui.ItemClickListener;

/**
 * The picture grids: kind 0 MainActivityGallery, 1 MainActivityReading (picture and name of each
 * word), 2 MainActivitySpot (picture of each item, drawn mirrored when its direction is -1).
 * The screen fills the lists after construction; list index i of each belongs to tile i. Each
 * card is tagged with its word and its name label with word + "_desc", so the screens can find
 * them; a tap on a card goes to listener with the tile's position.
 */
public class QuizGridAdapter extends RecyclerView.Adapter<QuizGridAdapter.TileHolder> {
    public final int kind;
    public Activity activity;
    public ArrayList<Integer> imageIds;
    public ArrayList<String> words;
    public ArrayList<String> descriptions;
    public ArrayList<Integer> directions;
    public ItemClickListener listener;

    public QuizGridAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_grid_tile, parent, false);
        return new TileHolder(view);
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        String word = words.get(position);
        holder.card.setTag(word);
        holder.image.setImageResource(imageIds.get(position));
        holder.label.setTag(word + "_desc");
        switch (this.kind) {
            case 0:
            case 1:
                holder.image.setScaleX(1f);
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(descriptions.get(position));
                break;
            default:
                holder.image.setScaleX(directions.get(position));
                holder.label.setVisibility(View.GONE);
                break;
        }
    }

    public class TileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final MaterialCardView card;
        public final ImageView image;
        public final TextView label;

        public TileHolder(View view) {
            super(view);
            card = (MaterialCardView) view;
            image = view.findViewById(R.id.gridImage);
            label = view.findViewById(R.id.gridLabel);
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
            }
        }
    }
}
