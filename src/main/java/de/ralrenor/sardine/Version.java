package de.ralrenor.sardine;

/**
 * Version information for this SDK: a fixed SDK version plus the manifest versions of the package.
 */
public class Version {
    /**
     * Fixed in code, so it is available even when the package has no manifest.
     */
    private static final String SDKVERSION = "1.0.06";

    /**
     * Can be null when the package carries no manifest information.
     *
     * @return implementation version of this package
     */
    public static String getImplementation() {
        // getPackage may return null, and this is checked before any manifest lookup.
        Package pkg = Version.class.getPackage();
        return (null == pkg) ? null : pkg.getImplementationVersion();
    }

    /**
     * Always defined.
     *
     * @return the SDK version
     */
    public static String getSDKVersion() {
        return SDKVERSION;
    }

    /**
     * Can be null when the package carries no manifest information.
     *
     * @return specification version of this package
     */
    public static String getSpecification() {
        Package pkg = Version.class.getPackage();
        return (null == pkg) ? null : pkg.getSpecificationVersion();
    }

    /**
     * Prints only the fixed SDK version.
     */
    public static void main(String[] args) {
        System.out.println(getSDKVersion());
    }

}
