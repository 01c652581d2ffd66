package unnamed;

import rx.Subscriber;

/**
 * The emitting side of an AsyncFlow: the source hands its count to onNext, now or later (from a
 * service callback).
 */
public abstract class FlowEmitter extends Subscriber<Integer> {
}
