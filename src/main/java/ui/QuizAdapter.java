/*
 * Binds one tile layout for every kind and switches only in onBindViewHolder, where kind picks
 * both the item class to cast to and whether the wins label is shown. Both item classes feed the
 * same bind method, which picks an animation or a picture from the item's animation text.
 * setTypeface swaps the font and rebinds every tile. A tap is turned back into an adapter position
 * before it reaches the owner.
 */
package ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import mz.co.dlg.kidsquiz.R;

/**
 * The tiles of the hub screens. kind 0 is MainActivityApps and 1 MainActivityAppsA1 (ListItem
 * tiles), 2 every group screen MainActivityAppsA1G* (QuizItem cards, which also show the wins).
 * A tap on a tile is handed to the owner screen with the tile's position.
 */
public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.TileHolder> {
    /**
     * Holds ListItem objects for kinds 0 and 1 and QuizItem objects for any other kind; any other
     * mix fails the cast in onBindViewHolder.
     */
    public final ArrayList items;
    public final ItemClickListener owner;
    /**
     * May be null, and bind then leaves each view's current typeface.
     */
    public Typeface typeface;
    public final int kind;

    public QuizAdapter(ArrayList items, ItemClickListener owner, Typeface typeface, int kind) {
        this.items = items;
        this.owner = owner;
        this.typeface = typeface;
        this.kind = kind;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // Rebinds every tile so the new typeface reaches views that are already on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_tile, parent, false);
        return new TileHolder(view);
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        switch (this.kind) {
            case 0:
            case 1: {
                ListItem item = (ListItem) items.get(position);
                holder.bind(item.imageRes, item.title, item.views, item.animation, item.text, typeface);
                // Hidden for the hub kinds because ListItem has no win count.
                holder.wins.setVisibility(View.GONE);
                break;
            }
            default: {
                QuizItem item = (QuizItem) items.get(position);
                holder.bind(item.imageRes, item.title, item.views, item.animation, item.text, typeface);
                holder.wins.setVisibility(View.VISIBLE);
                // A QuizItem with wins 3 shows "★ 3".
                holder.wins.setText("★ " + item.wins);
                break;
            }
        }
    }

    /** One tile: picture or animation, an optional word over it, title, open count and wins. */
    public class TileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final LottieAnimationView animation;
        public final TextView text;
        public final TextView title;
        public final TextView views;
        public final TextView wins;

        public TileHolder(View view) {
            super(view);
            image = view.findViewById(R.id.tileImage);
            animation = view.findViewById(R.id.tileAnimation);
            text = view.findViewById(R.id.tileText);
            title = view.findViewById(R.id.tileTitle);
            views = view.findViewById(R.id.tileViews);
            wins = view.findViewById(R.id.tileWins);
            view.setOnClickListener(this);
        }

        void bind(int imageRes, String titleText, int viewCount, String animationRes, String word, Typeface face) {
            // An empty animation text gives 0 and the picture. Any other text must be a decimal
            // resource id, or parseInt throws NumberFormatException.
            int rawRes = animationRes.isEmpty() ? 0 : Integer.parseInt(animationRes);
            if (rawRes != 0) {
                // INVISIBLE rather than GONE keeps the picture's space in the layout while the
                // animation plays.
                image.setVisibility(View.INVISIBLE);
                animation.setVisibility(View.VISIBLE);
                animation.setAnimation(rawRes);
                animation.playAnimation();
            } else {
                // A recycled holder may still be playing an earlier tile's animation, so it is
                // stopped before the picture is shown.
                animation.cancelAnimation();
                animation.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image.setImageResource(imageRes);
            }
            text.setText(word);
            // An empty word hides the text view entirely.
            text.setVisibility(word.isEmpty() ? View.GONE : View.VISIBLE);
            title.setText(titleText);
            views.setText(String.valueOf(viewCount));
            if (face != null) {
                text.setTypeface(face);
                title.setTypeface(face);
                views.setTypeface(face);
                wins.setTypeface(face);
            }
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time because holders are reused. It is NO_POSITION while
            // the tile is not bound to an item, and such taps are ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                owner.onItemClick(position);
            }
        }
    }
}
