package unnamed;

import rx.functions.Action1;

/**
 * Receives the result delivered by an rx request.
 */
public interface ResultAction extends Action1<Object> {
}
