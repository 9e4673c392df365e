/*
 * Reads Android system properties by reflection on android.os.SystemProperties, looking up the
 * class and its methods once and reusing them on later calls.
 */
package unnamed;

import java.lang.reflect.Method;

public class SystemPropertyUtil {

    private static final String TAG = SystemPropertyUtil.class.getSimpleName();

    private static Class<?> systemPropertiesClass = null;

    private static Method getMethod = null;
    private static Method getIntMethod = null;

    public static String get(String key) {
        initReflection();
        String res = null;
        try {
            // Returns null when the lookup or the call fails; the class object is passed as the
            // receiver, which invoking a static method ignores.
            res = (String) getMethod.invoke(systemPropertiesClass, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    private static synchronized void initReflection() {
        try {
            // Under the class lock, the first call resolves the class and both methods; later
            // calls find the class already set and return at once.
            if (systemPropertiesClass == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");

                getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
                getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", String.class, Integer.TYPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
