/*
 * Returns a new ReportStandardScheme on every getScheme call, so each caller works with its own
 * scheme instance.
 */
package unnamed;

public class ReportStandardSchemeFactory implements SchemeFactory {
    private ReportStandardSchemeFactory() {
    }

    public ReportStandardSchemeFactory(ReportSchemeHelper helper) {
        this();
    }

    public ReportStandardScheme newStandardScheme() {
        return new ReportStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newStandardScheme();
    }
}
