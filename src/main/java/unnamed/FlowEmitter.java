package unnamed;

/**
 * The emitting side of an AsyncFlow: the source hands its count to onNext, now or later (from a
 * service callback).
 */
public interface FlowEmitter extends Subscriber<Integer> {
}
