/*
 * Gives the Umeng crash SDK a custom text for each crash type it reports: native, Java, ANR,
 * custom log and block.
 */
package app.splash;

import com.umeng.umcrash.IUMCrashCallbackWithType;

public final class CrashMessageCallback implements IUMCrashCallbackWithType {
    @Override
    public final String onCallback(CrashType crashType) {//程序出现崩溃时，根据崩溃类型返回的自定义信息
        switch (crashType) {
            case CRASH_TYPE_NATIVE:
                return "Native 崩溃时register的自定义内容字符串";
            case CRASH_TYPE_JAVA:
                return "JAVA 崩溃时register的自定义内容字符串";
            case CRASH_TYPE_ANR:
                return "ANR 时register的自定义内容字符串";
            case CRASH_TYPE_CUSTOM_LOG:
                return "自定义错误 register的自定义内容字符串";
            case CRASH_TYPE_BLOCK:
                return "卡顿 时register的自定义内容字符串";
            default:
                // Any other crash type adds no custom content.
                return null;
        }
    }
}
