/*
 * Adds getUserId, which the presenter uses for both paging and empty-state type.
 */
package unnamed;

public interface MessageSublistView extends CardListView {
    int getUserId();
}
