/*
 * Contract for reporting whether a newer app version exists.
 */
package unnamed;

public interface AppUpdateView extends BaseView {
    void onNewVersionAvailable();

    void onAlreadyLatest();
}
