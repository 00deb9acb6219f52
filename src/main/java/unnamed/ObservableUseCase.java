/*
 * Base for use cases. Subclasses build an Observable, and subscribe runs it on the io scheduler
 * while delivering results on the app's observe scheduler. model holds optional typed parameters
 * that subclasses read inside buildObservable.
 */
package unnamed;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public abstract class ObservableUseCase<Q extends UseCaseParams> {
    private final Scheduler scheduler;
    private final Scheduler observeScheduler;
    public Q model;

    public ObservableUseCase() {
        // The returned instance is not kept.
        ExecutorManager.getInstance();
        scheduler = Schedulers.io();
        observeScheduler = AppUtils.getObserveScheduler();
    }

    public final void subscribe(Subscriber subscriber) {
        buildObservable().subscribeOn(scheduler).observeOn(observeScheduler).subscribe(subscriber);
    }

    protected abstract Observable buildObservable();
}
