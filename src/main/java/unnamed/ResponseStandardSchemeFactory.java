/*
 * Returns a new ResponseStandardScheme on every getScheme call, so each caller works with a
 * separate scheme instance.
 */
package unnamed;

public class ResponseStandardSchemeFactory implements SchemeFactory {
    private ResponseStandardSchemeFactory() {
    }

    public ResponseStandardSchemeFactory(ResponseSchemeHelper helper) {
        this();
    }

    public ResponseStandardScheme newStandardScheme() {
        return new ResponseStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newStandardScheme();
    }
}
