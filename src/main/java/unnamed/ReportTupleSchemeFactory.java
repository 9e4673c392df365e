/*
 * Returns a new ReportTupleScheme on every getScheme call, so no scheme instance is shared between
 * callers.
 */
package unnamed;

public class ReportTupleSchemeFactory implements SchemeFactory {
    private ReportTupleSchemeFactory() {
    }

    public ReportTupleSchemeFactory(ReportSchemeHelper helper) {
        this();
    }

    public ReportTupleScheme newTupleScheme() {
        return new ReportTupleScheme();
    }

    @Override
    public Scheme getScheme() {
        return newTupleScheme();
    }
}
