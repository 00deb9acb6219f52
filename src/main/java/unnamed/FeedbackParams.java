/*
 * Request parameters holding only the common fields that BaseParams fills in.
 */
package unnamed;

public final class FeedbackParams extends BaseParams {

    public FeedbackParams() {
    }
}
