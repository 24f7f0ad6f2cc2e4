/*
 * Checks DisposableSubscriber's subscription rules using a Subscription that records requests and
 * cancels. The first subscription is kept and asked for Long.MAX_VALUE items. A second one is
 * cancelled without any request and reported once to the RxJavaPlugins error handler as a
 * ProtocolViolationException. After dispose, the kept subscription is cancelled, and a later one
 * is cancelled too but not reported again. resetHooks removes the error handler after the test.
 */
package app.subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.reactivestreams.Subscription;

public class DisposableSubscriberTest {

    /**
     * Adds up every request, so any extra request to the kept subscription would change the
     * asserted total.
     */
    static final class RecordingSubscription implements Subscription {
        long requested;
        boolean cancelled;

        @Override
        public void request(long n) {
            requested += n;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * The callbacks are empty, since only onSubscribe and the dispose behaviour inherited from
     * DisposableSubscriber are under test.
     */
    static final class NoOpSubscriber extends DisposableSubscriber<Object> {
        @Override
        public void onNext(Object o) {
        }

        @Override
        public void onError(Throwable t) {
        }

        @Override
        public void onComplete() {
        }
    }

    @After
    public void resetHooks() {
        RxJavaPlugins.reset();
    }

    @Test
    public void refusesASecondSubscription() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        NoOpSubscriber subscriber = new NoOpSubscriber();
        RecordingSubscription first = new RecordingSubscription();
        RecordingSubscription second = new RecordingSubscription();

        subscriber.onSubscribe(first);
        subscriber.onSubscribe(second);
        assertEquals(Long.MAX_VALUE, first.requested);
        assertTrue(second.cancelled);
        assertEquals(0, second.requested);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof ProtocolViolationException);

        assertFalse(subscriber.isDisposed());
        subscriber.dispose();
        assertTrue(subscriber.isDisposed());
        assertTrue(first.cancelled);
        RecordingSubscription late = new RecordingSubscription();
        subscriber.onSubscribe(late);
        assertTrue(late.cancelled);
        // Still one error: a subscription that arrives after dispose is cancelled quietly, unlike
        // the second one that arrived before dispose.
        assertEquals(1, errors.size());
    }
}
