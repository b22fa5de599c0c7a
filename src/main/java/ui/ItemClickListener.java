package ui;

/** Told which tile of a grid was tapped (position in the adapter's list). */
public interface ItemClickListener {
    void onItemClick(int position);
}
