package unnamed;

/**
 * In-memory data of the logged-in session; logout drops both parts.
 */
public final class SessionCache {
    private static SessionCache instance;

    public Object primaryData;
    public Object secondaryData;

    public static SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache();
        }
        return instance;
    }
}
