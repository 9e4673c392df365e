/*
 * Returns a new PayloadTupleScheme on every getScheme call, so each caller gets a separate scheme
 * instance.
 */
package unnamed;

public class PayloadTupleSchemeFactory implements SchemeFactory {
    private PayloadTupleSchemeFactory() {
    }

    public PayloadTupleSchemeFactory(PayloadSchemeHelper helper) {
        this();
    }

    public PayloadTupleScheme newTupleScheme() {
        return new PayloadTupleScheme();
    }

    @Override
    public Scheme getScheme() {
        return newTupleScheme();
    }
}
