/*
 * Pairs raw bytes with a reflective Type, both kept in protected fields for subclasses to use.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class TypedPayload implements Payload {
    protected Type type;
    protected byte[] data;

    public TypedPayload(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
