/*
 * Hands out a fresh AckTupleScheme on every getScheme call, so callers never share a scheme
 * instance.
 */
package unnamed;

public class AckTupleSchemeFactory implements SchemeFactory {
    private AckTupleSchemeFactory() {
    }

    public AckTupleSchemeFactory(AckSchemeHelper helper) {
        this();
    }

    public AckTupleScheme newTupleScheme() {
        return new AckTupleScheme();
    }

    @Override
    public Scheme getScheme() {
        return newTupleScheme();
    }
}
