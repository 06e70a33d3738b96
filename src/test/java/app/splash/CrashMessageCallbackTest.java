/*
 * Checks that the crash callback gives every crash type a message of its own. Each type's message
 * goes into a set, so a set smaller than the enum means two types share one. The Java and ANR
 * messages must also begin with their type's name.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.umcrash.IUMCrashCallbackWithType.CrashType;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class CrashMessageCallbackTest {

    @Test
    public void eachCrashTypeGetsItsOwnMessage() {
        CrashMessageCallback callback = new CrashMessageCallback();
        Set<String> messages = new HashSet<>();
        for (CrashType type : CrashType.values()) {
            messages.add(callback.onCallback(type));
        }
        assertEquals(CrashType.values().length, messages.size());
        assertTrue(callback.onCallback(CrashType.CRASH_TYPE_JAVA).startsWith("JAVA"));
        assertTrue(callback.onCallback(CrashType.CRASH_TYPE_ANR).startsWith("ANR"));
    }
}
