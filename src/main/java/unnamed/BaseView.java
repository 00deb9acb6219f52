package unnamed;

/**
 * Root of the view interfaces that presenters talk to.
 */
public interface BaseView {
}
