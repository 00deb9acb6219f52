package unnamed;

public class DataRefresher {

    public void refresh() {
        AppInitializer.getInstance().requestAppProperties();
    }
}
