/*
 * Static logging switchboard around android.util.Log and System.out, controlled by the shared
 * enabled flag and the level threshold. Every gated method returns early unless enabled is true
 * and level is at most that method's own level. Because enabled starts false, nothing is written
 * until setEnabled(true) is called. The assert methods write through Log.wtf under getTag(), and
 * the print methods write to standard output. formatStackElement builds a TAG-prefixed
 * class.method(file:line) string from a frame, which getStackElement can supply.
 */
package app.util;

import android.util.Log;

/**
 * 基于{@link android.util.Log}.
 */
public class PlayerLog {

    /**
     * 调用栈格式化时用到
     */
    public static final String SEPARATOR = "|";

    public static final String TAG = "KingPlayer";

    /**
     * Throws on every call, so the class can be used only through its static members.
     */
    public PlayerLog() {
        throw new AssertionError();
    }

    /**
     * Levels rise with severity. A call passes only when level is at most the call's own
     * threshold, so raising level silences the lower thresholds first.
     */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_FATAL = 6;
    public static final int LEVEL_ASSERT = 7;

    /**
     * setLevel accepts any int. A value above LEVEL_ASSERT (7) shuts every gated method, and a
     * value of LEVEL_VERBOSE (1) or below lets all of them through.
     */
    public static int level = LEVEL_VERBOSE;

    public static boolean enabled = false;

    public static final String STACK_FORMAT = "%s.%s(%s:%d)";

    public static void setLevel(int level) {
        PlayerLog.level = level;
    }

    public static void setEnabled(boolean b) {
        enabled = b;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logVerboseMessage(String message) {

    }

    public static void logVerboseWithError(String message, Throwable t) {

    }

    public static void logDebugMessage(String message) {

    }

    public static void logDebugWithError(String message, Throwable t) {

    }

    public static void logInfoMessage(String message) {

    }

    public static void logInfoWithError(String message, Throwable t) {

    }

    public static void logWarnMessage(String message) {

    }

    public static void logWarnWithError(String message, Throwable t) {

    }

    public static void assertMessage(String message) {
        if (!enabled || level > LEVEL_ASSERT) {
            return;
        }
        // Uses getTag(), not TAG, so these entries appear under a different tag from
        // formatStackElement output. String.valueOf turns a null message into "null".
        Log.wtf(getTag(), String.valueOf(message));
    }

    public static void assertTrace(Throwable t) {
        if (!enabled || level > LEVEL_ASSERT) {
            return;
        }
        // Log.getStackTraceString returns an empty string for a null Throwable, so a null t still
        // logs an entry.
        Log.wtf(getTag(), Log.getStackTraceString(t));
    }

    public static void assertWithError(String message, Throwable t) {
        if (!enabled || level > LEVEL_ASSERT) {
            return;
        }
        Log.wtf(getTag(), String.valueOf(message), t);
    }

    public static void logFatalMessage(String message) {

    }

    public static void logFatalWithError(String message, Throwable t) {

    }

    public static int getLevel() {
        return level;
    }

    public static void print(String format) {
        // The print methods are the only ones held to LEVEL_VERBOSE, so any level above 1 silences
        // them.
        if (!enabled || level > LEVEL_VERBOSE) {
            return;
        }
        System.out.print(format);
    }

    public static void printFormatted(String format) {
        if (!enabled || level > LEVEL_VERBOSE) {
            return;
        }
        // format is used as a format string with no arguments, so any specifier that needs an
        // argument throws instead of printing.
        System.out.printf(format);
    }

    public static void printlnObject(Object obj) {
        if (!enabled || level > LEVEL_VERBOSE) {
            return;
        }
        System.out.println(obj);
    }

    public static void printObject(Object obj) {
        if (!enabled || level > LEVEL_VERBOSE) {
            return;
        }
        System.out.print(obj);
    }

    public static void println(String str) {
        if (!enabled || level > LEVEL_VERBOSE) {
            return;
        }
        System.out.println(str);
    }

    public static String stackTraceToString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static void traceVerbose(Throwable t) {
        // Each trace method passes at one level above its name. Example: level LEVEL_DEBUG (2)
        // lets traceVerbose through because 2 > 2 is false, while LEVEL_INFO (3) stops it.
        if (!enabled || level > LEVEL_DEBUG) {
            return;
        }
        String str = stackTraceToString(t);
    }

    public static void traceDebug(Throwable t) {
        if (!enabled || level > LEVEL_INFO) {
            return;
        }
        String str = stackTraceToString(t);
    }

    public static void traceInfo(Throwable t) {
        if (!enabled || level > LEVEL_WARN) {
            return;
        }
        String str = stackTraceToString(t);
    }

    public static void traceWarn(Throwable t) {
        if (!enabled || level > LEVEL_ERROR) {
            return;
        }
        String str = stackTraceToString(t);
    }

    public static void traceError(Throwable t) {
        if (!enabled || level > LEVEL_FATAL) {
            return;
        }
        String str = stackTraceToString(t);
    }

    /**
     * Example: method bar of com.demo.Foo in Foo.java at line 42 becomes "Foo.bar(Foo.java:42)",
     * which is returned after TAG + "|".
     */
    public static String formatStackElement(StackTraceElement element) {
        String className = element.getClassName();
        // For a class with no package, lastIndexOf gives -1, so the full name is kept. A nested
        // class such as a.Foo$Bar keeps "Foo$Bar".
        String abbrClassName = className.substring(className.lastIndexOf(".") + 1);

        String stack = String.format(STACK_FORMAT, abbrClassName,
                element.getMethodName(), element.getFileName(), element.getLineNumber());

        return TAG + SEPARATOR + stack;
    }

    public static StackTraceElement getStackElement(int index) {
        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        // index counts from the start of the current thread's stack array; an index past its
        // length throws ArrayIndexOutOfBoundsException.
        return stackTraces[index];
    }

    public static String getTag() {
        return "VLC_Wrap";
    }
}
