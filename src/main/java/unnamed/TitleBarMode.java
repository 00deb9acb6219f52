/*
 * Three title bar modes: default back, default menu, none.
 */
package unnamed;

public enum TitleBarMode {
    DEFAULT_BACK,
    DEFAULT_MENU,
    NONE
}
