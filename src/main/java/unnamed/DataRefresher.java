/*
 * Asks the PropertiesManager singleton to re-request the app properties.
 */
package unnamed;

public class DataRefresher {

    public void refresh() {
        PropertiesManager.getInstance().requestAppProperties();
    }
}
