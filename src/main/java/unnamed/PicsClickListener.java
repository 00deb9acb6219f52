package unnamed;

/**
 * Called when a picture of PicsAdapter is tapped.
 */
public interface PicsClickListener {
    void onPicClick();
}
