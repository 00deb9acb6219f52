/*
 * Mutable pair of float coordinates held in public fields.
 */
package unnamed;

public final class FloatPoint {
    public float posX;
    public float posY;

    public FloatPoint(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

}
