/*
 * Base for subscribers that ask the upstream for unlimited items as soon as they are subscribed,
 * and that can cancel that upstream later through dispose; subclasses supply the item, error and
 * completion handling.
 */
package app.subscriber;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A subscriber that requests an unbounded amount once subscribed and can be disposed.
 *
 * @param <T> the value type received
 */
public abstract class DisposableSubscriber<T> implements FlowableSubscriber<T>, Disposable {

    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    @Override
    public final void onSubscribe(Subscription s) {
        ObjectHelper.requireNonNull(s, "next is null");
        // compareAndSet keeps only the first subscription; any later one finds a non-null value
        // and takes the else branch.
        if (subscription.compareAndSet(null, s)) {
            subscription.get().request(Long.MAX_VALUE);
        } else {
            // Only one subscription is allowed; a repeated one is cancelled and reported.
            s.cancel();
            // After dispose the reference holds CANCELLED, so a subscription arriving then is
            // cancelled without any error report.
            if (subscription.get() != SubscriptionHelper.CANCELLED) {
                String name = getClass().getName();
                RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name
                        + " multiple times. Please create a fresh instance of " + name
                        + " and subscribe that to the target source instead."));
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void dispose() {
        // Puts CANCELLED into the reference and cancels the subscription it held, so isDisposed
        // returns true afterwards.
        SubscriptionHelper.cancel(subscription);
    }
}
