package app.subscriber;

import app.common.util.AppPreferences;

import core.rx.Subscriber;
import core.rx.disposables.Disposable;
import core.rx.exceptions.ProtocolViolationException;
import core.rx.internal.checks.ObjectHelper;
import core.rx.internal.subscriptions.SubscriptionHelper;

import reactive.streams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A subscriber that requests an unbounded amount once subscribed and can be disposed.
 *
 * @param <T> the value type received
 */
public abstract class DisposableSubscriber<T> implements Subscriber<T>, Disposable {

    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    @Override
    public final void onSubscribe(Subscription s) {
        ObjectHelper.requireNonNull(s, "next is null");
        // Only the first subscription wins, and it immediately requests Long.MAX_VALUE, meaning
        // there is no backpressure limit.
        if (subscription.compareAndSet(null, s)) {
            subscription.get().request(Long.MAX_VALUE);
        } else {
            // Only one subscription is allowed; a repeated one is cancelled and reported.
            s.cancel();
            // If the subscriber is already disposed, the late subscription is just cancelled;
            // otherwise a second onSubscribe is reported as a protocol violation.
            if (subscription.get() != SubscriptionHelper.CANCELLED) {
                String name = getClass().getName();
                AppPreferences.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name
                        + " multiple times. Please create a fresh instance of " + name
                        + " and subscribe that to the target source instead."));
            }
        }
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(subscription);
    }
}
