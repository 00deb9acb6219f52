/*
 * Callback taking an x and a y offset as floats.
 */
package unnamed;

public interface OffsetListener {
    public void onOffsetChanged(float x, float y);
}
