/*
 * Returns a new HeaderStandardScheme on every getScheme call, so each caller gets its own scheme
 * rather than a shared one.
 */
package unnamed;

public class HeaderStandardSchemeFactory implements SchemeFactory {
    private HeaderStandardSchemeFactory() {
    }

    public HeaderStandardSchemeFactory(HeaderSchemeHelper helper) {
        this();
    }

    public HeaderStandardScheme newStandardScheme() {
        return new HeaderStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newStandardScheme();
    }
}
