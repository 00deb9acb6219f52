package unnamed;

/**
 * Reply status as the server sends it: the ordinal is the value of BaseResponse.status, so SUCCESS
 * must stay first (0).
 */
public enum ResponseStatus {
    SUCCESS, FAIL;

    public int getValue() {
        return ordinal();
    }
}
