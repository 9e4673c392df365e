/*
 * Returns a new ResponseTupleScheme on every getScheme call, so each caller gets its own scheme
 * instance.
 */
package unnamed;

public class ResponseTupleSchemeFactory implements SchemeFactory {
    private ResponseTupleSchemeFactory() {
    }

    public ResponseTupleSchemeFactory(ResponseSchemeHelper helper) {
        this();
    }

    public ResponseTupleScheme newTupleScheme() {
        return new ResponseTupleScheme();
    }

    @Override
    public Scheme getScheme() {
        return newTupleScheme();
    }
}
