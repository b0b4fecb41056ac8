/*
 * Logs go through android.util.Log.println at a priority fixed by each public method. The tag
 * comes from getTag, which falls back to "Logger" while tag is null. Each message is prefixed with
 * the calling class, method, file and line, taken from the current stack trace. disable() turns
 * all output off for the rest of the process.
 */
package cn.garnera.lib.util;

import android.util.Log;

public final class AppLogger
{

    /**
     * Once disable() sets this to false, nothing in this class sets it back to true.
     */
    private static boolean enabled = true;
    private static final String DEFAULT_TAG = "Logger";
    private static String tag;

    public static void disable()
    {
        enabled = false;
    }

    // Logs the message prefixed with the first caller frame outside Thread and this class
    private static void printLog(int i, String s, String s1)
    {
        if(!enabled)
        {
            return;
        } else
        {
            // The loop skips native frames, Thread frames such as getStackTrace, and this class's
            // own frames, so the first remaining frame is the code that called error, warn or
            // debug.
            StackTraceElement obj[] = Thread.currentThread().getStackTrace();
            if(obj != null)
            {
                int j = obj.length;
                int k = 0;
                
                while (k < j) {
              	  StackTraceElement stackTraceElement = obj[k];
              	  if (stackTraceElement.isNativeMethod() || stackTraceElement.getClassName().equals(Thread.class.getName()) || stackTraceElement.getClassName().equals(AppLogger.class.getName()))
              	  {
              		  k++;
              		  continue;
              	  }
              	  else
              	  {
              	  String classname = stackTraceElement.getClassName();
              	  String cls = classname.substring(classname.lastIndexOf(".") + 1);
              	  String mthd = stackTraceElement.getMethodName();
              	  String nbr = String.valueOf(stackTraceElement.getLineNumber());
              	  String s2 = String.format("at %s.%s(%s:%s)-%s", cls, mthd, stackTraceElement.getFileName(), nbr, s1);
              	  Log.println(i, s, s2);
              	  }
                
                  // Only the first qualifying frame is printed; if every frame is skipped, nothing
                  // is logged.
                  return;
                }
                return;
            }
            return;
        }
    }

    public static void error(String s)
    {
        // Priority 6 is Log.ERROR; the message is passed as is, without formatting.
        printLog(6, getTag(), s);
    }

    public static void warn(String s, Object... aobj)
    {
        String s1;
        // Formatting happens only when arguments are given, so a message containing % with no
        // arguments is logged literally instead of going through String.format.
        if(aobj.length > 0)
            s1 = String.format(s, aobj);
        else
            s1 = s;
        // Priority 4 is Log.INFO in android.util.Log.
        printLog(4, getTag(), s1);
    }

    private static String getTag()
    {
        String s;
        if(tag == null)
            s = "Logger";
        else
            s = tag;
        return s;
    }

    private static void setTag(String s)
    {
        tag = s;
    }

    public static void debug(String s, Object... aobj)
    {
        // Priority 3 is Log.DEBUG; formatting follows the same rule as warn.
        printLog(3, getTag(), aobj.length > 0 ? String.format(s, aobj) : s);
    }

    private static void verbose(String s, Object... aobj)
    {
        String s1;
        if(aobj.length > 0)
            s1 = String.format(s, aobj);
        else
            s1 = s;
        // Priority 2 is Log.VERBOSE.
        printLog(2, getTag(), s1);
    }
}
