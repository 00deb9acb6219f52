/*
 * Holds one error's code and message plus an id and path, and toString prints all four.
 */
package unnamed;

public final class ErrorInfo {
    public String code;
    public String message;
    int id;
    String path;

    @Override
    public String toString() {
        return "Error [id=" + id +
                ", path=" + path +
                ", code=" + code +
                ", msg=" + message + "]";
    }
}
