package unnamed;

/**
 * Told when the picture of a PhotoDraweeView gets a single tap.
 */
public interface PhotoTapCallback {
    void onTap();
}
