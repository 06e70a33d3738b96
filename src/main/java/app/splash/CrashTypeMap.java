/*
 * Maps the crash SDK's CrashType ordinals to fixed case numbers 1 to 5. Each assignment is
 * guarded, so a constant that is absent at runtime raises NoSuchFieldError, which is swallowed.
 */
package app.splash;

import com.umeng.umcrash.IUMCrashCallbackWithType;

public abstract class CrashTypeMap {
    /**
     * Sized to the enum's length at class load. Any ordinal left unmapped stays 0.
     */
    public static final int[] caseByOrdinal = new int[IUMCrashCallbackWithType.CrashType.values().length];

    static {
        try {
            caseByOrdinal[IUMCrashCallbackWithType.CrashType.CRASH_TYPE_NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[IUMCrashCallbackWithType.CrashType.CRASH_TYPE_JAVA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[IUMCrashCallbackWithType.CrashType.CRASH_TYPE_ANR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[IUMCrashCallbackWithType.CrashType.CRASH_TYPE_CUSTOM_LOG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[IUMCrashCallbackWithType.CrashType.CRASH_TYPE_BLOCK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
