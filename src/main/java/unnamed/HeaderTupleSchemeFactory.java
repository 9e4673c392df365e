/*
 * Returns a new HeaderTupleScheme on every getScheme call, so no two callers share a scheme
 * instance.
 */
package unnamed;

public class HeaderTupleSchemeFactory implements SchemeFactory {
    private HeaderTupleSchemeFactory() {
    }

    public HeaderTupleSchemeFactory(HeaderSchemeHelper helper) {
        this();
    }

    public HeaderTupleScheme newTupleScheme() {
        return new HeaderTupleScheme();
    }

    @Override
    public Scheme getScheme() {
        return newTupleScheme();
    }
}
