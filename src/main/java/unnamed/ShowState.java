package unnamed;

/**
 * Whether SearchTitle is shown or hidden.
 */
public enum ShowState {
    SHOW, HIND
}
