package unnamed;

/**
 * Data carried together with its type; see TypedPayload.
 */
public interface Payload {
}
