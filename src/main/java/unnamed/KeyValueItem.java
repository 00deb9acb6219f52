/*
 * Abstract base that pairs a string key with an untyped value; subclasses supply the ByteCodec
 * behaviour.
 */
package unnamed;

public abstract class KeyValueItem implements ByteCodec {
    protected String key;
    protected Object value;

    public KeyValueItem(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
