/*
 * When the class loads, its static block resolves two canonical class names. Each lookup is
 * wrapped so that a thrown error becomes a failure value instead of aborting class initialization.
 * It also builds a stack frame named "_COROUTINE." plus the interceptors class name, using this
 * frame's file and line.
 */
package coroutine;

import failure.Failures;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import intercept.Interceptors;
import outcome.Outcomes;

public abstract class CoroutineDebugNames {
    public static final int ANCHOR = 0;

    static {
        // The top stack frame of a fresh exception gives the file name and line number at this
        // point.
        Throwable e = new Exception();
        String simpleName = Interceptors.class.getSimpleName();
        StackTraceElement element = e.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object canonicalName;
        try {
            canonicalName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable e1) {
            canonicalName = Failures.of(e1);
        }
        // A failed lookup falls back to the fixed class name.
        String baseContinuationName = (String) (Outcomes.exceptionOf(canonicalName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : canonicalName);
        Object recoveryCanonicalName;
        try {
            recoveryCanonicalName = CoroutineDebugNames.class.getCanonicalName();
        } catch (Throwable e1) {
            recoveryCanonicalName = Failures.of(e1);
        }
        // As with the first lookup, if this class's own name cannot be read, the fixed name is
        // used instead.
        String recoveryName = (String) (Outcomes.exceptionOf(recoveryCanonicalName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryCanonicalName);
    }
}
