/*
 * Hands out a fresh AckStandardScheme on every getScheme call, so no scheme instance is shared
 * between callers.
 */
package unnamed;

public class AckStandardSchemeFactory implements SchemeFactory {
    private AckStandardSchemeFactory() {
    }

    public AckStandardSchemeFactory(AckSchemeHelper helper) {
        this();
    }

    public AckStandardScheme newStandardScheme() {
        return new AckStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newStandardScheme();
    }
}
