/*
 * Thin SharedPreferences wrappers. A typed put and get pair works on the url_constant file and
 * picks the accessor from the runtime class name of the value; a separate writer stores a login
 * flag in its own login file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.letv.logutil.LogUtils;

public class PreferenceUtils {
    private static final String TAG = PreferenceUtils.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);

    public static void putPreference(Context context, String key, Object value) {
        // value must not be null, because getClass is called on it. A type other than Integer,
        // Boolean, String, Float or Long writes nothing, though commit still runs.
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences("url_constant", Context.MODE_PRIVATE);   
        SharedPreferences.Editor editor = sp.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);

        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);

        } else if ("String".equals(type)) {
            editor.putString(key, (String) value);

        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);

        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        editor.commit();
    }
    
    public static void saveLoginState(Context context, boolean isLogin)
    {
      // Stored in the login file, which getPreference does not read.
      SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE); 
      SharedPreferences.Editor editor = sp.edit();
      editor.putBoolean("login_key", isLogin);
      editor.commit();
    }
    
    public static Object getPreference(Context context, String key, Object defaultValue) {
        // The default's class selects the typed getter: passing 0 reads an int and passing ""
        // reads a string, while other types return null. A value of a different type stored under
        // the same key makes the getter throw ClassCastException.
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences("url_constant", Context.MODE_PRIVATE);

        if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultValue);

        } else if ("String".equals(type)) {
            return sp.getString(key, (String) defaultValue);

        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultValue);

        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultValue);
        }

        return null;
    }

   
}
