/*
 * Request parameters holding only the common fields that BaseParams fills in.
 */
package unnamed;

public final class CouponParams extends BaseParams{
    public CouponParams() {
    }
}
