/*
 * Wraps android.util.Log so that every level writes only while the static debug flag is on, and
 * the flag stays off until setDebug(true) is called. Each call resolves the tag from a string, a
 * Class or any object's class name, and turns the content into text, with null shown as "null".
 */
package fm.qingting.log;

import android.util.Log;

public class LogUtil {

    public static void d(Object tag, Object content) {
        if (mDebug) {
            Log.d(getTag(tag), toString(content));
        }
    }

    public static void e(Object tag, Object content) {
        if (mDebug) {
            Log.e(getTag(tag), toString(content));
        }
    }

    /**
     * A Class tag yields its simple name, so String.class gives "String", while any other object,
     * such as an activity instance, gives the simple name of its runtime class.
     */
    private static String getTag(Object tag) {
        if (tag instanceof CharSequence) {
            return tag.toString();
        } else if (tag instanceof Class) {
            Class c = (Class) tag;
            return c.getSimpleName();
        } else {
            return tag.getClass().getSimpleName();
        }
    }

    public static void i(Object tag, Object content) {
        if (mDebug) {
            Log.i(getTag(tag), toString(content));
        }
    }

    public static boolean isDebug() {
        return mDebug;
    }

    private static boolean mDebug ;

    public static void setDebug(boolean debug) {
        mDebug = debug;
    }

    private static String toString(Object content) {
        return (content == null) ? "null" : content.toString();
    }

    public static void v(Object tag, Object content) {
        if (mDebug) {
            Log.v(getTag(tag), toString(content));
        }
    }

    public static void w(Object tag, Object content) {
        if (mDebug) {
            Log.w(getTag(tag), toString(content));
        }
    }
}
