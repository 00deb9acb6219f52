/*
 * Callback taking a single float progress value.
 */
package unnamed;

public interface ProgressListener {
    public void onProgress(float progress);
}
