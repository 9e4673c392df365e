/*
 * Returns a new PayloadStandardScheme on each getScheme call, so every caller works with its own
 * scheme instance.
 */
package unnamed;

public class PayloadStandardSchemeFactory implements SchemeFactory {
    private PayloadStandardSchemeFactory() {
    }

    public PayloadStandardSchemeFactory(PayloadSchemeHelper helper) {
        this();
    }

    public PayloadStandardScheme newStandardScheme() {
        return new PayloadStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newStandardScheme();
    }
}
