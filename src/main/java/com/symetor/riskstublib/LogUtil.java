/*
 * Logging helpers that prefix each message with the calling thread and the first qualifying stack
 * frame, gated by the enabled flag. Every level funnels into logBigData, which walks the text in
 * pieces of at most 2001 minus the tag length characters.
 */
package com.symetor.riskstublib;

public class LogUtil {
    public static final String TAG = "testlog";

    public static boolean enabled=true;

    /**
     * The method scans the current stack from the top and returns the first frame that is not
     * native and not from Thread or LogUtil, for example [Thread : main , at
     * Foo.bar(Foo.java:42)]. It returns null if no frame qualifies, and formatMessage then prints
     * that as the text null.
     */
    public static String callerLocation() {
        String location=null;
        StackTraceElement[] elements=Thread.currentThread().getStackTrace();
        if(elements!=null)
        {
            for(StackTraceElement e:elements)
            {
                if(!e.isNativeMethod()&&
                        !e.getClassName().equals(Thread.class.getName())&&
                        !e.getClassName().equals(LogUtil.class.getName()))
                {
                    location="[Thread : " +Thread.currentThread().getName()+" , at "+ e.getClassName() + "." + e.getMethodName()+"("+e.getFileName()+":"+e.getLineNumber()+")]";
                    break;
                }
            }
        }
        return location;
    }
    public static String formatMessage(String message) {
        return callerLocation()+" "+message;
    }
    public static void writeDebug(String tag, String msg) {
        logBigData(tag,msg);
    }
    public static void writeVerbose(String tag, String msg) {
        logBigData(tag,msg);
    }
    public static void writeError(String tag, String msg) {
        logBigData(tag,msg);
    }

    public static void writeWarning(String tag, String msg) {
        logBigData(tag,msg);
    }
    public static void writeInfo(String tag, String msg){
        logBigData(tag,msg);
    }

    /**
     * Formatting happens only while enabled is true, so the stack walk in callerLocation is
     * skipped when logging is off.
     */
    public static void d(String tag, String msg){
        if(enabled) writeDebug(tag,formatMessage(msg));
    }
    public static void v(String tag, String msg){
        if(enabled) writeVerbose(tag, formatMessage(msg));
    }
    public static void e(String tag, String msg){
        if(enabled) writeError(tag,formatMessage(msg));
    }
    public static void w(String tag, String msg){
        if(enabled) writeWarning(tag,formatMessage(msg));
    }
    public static void i(String tag, String msg){
        if(enabled) writeInfo(tag, formatMessage(msg));
    }

    // 按最大长度将长日志分段
    private static void logBigData(String tag, String data)
    {
        // With the tag testlog (7 characters) the limit is 1994. A 5000-character message then
        // walks as 1994, 1994 and a remaining 1012.
        int DEF_MAX_LOG_LEN = 2001 - tag.length();
        String bsLeft, bsRight = data;
        int dataLen = data.length();
        while (dataLen > DEF_MAX_LOG_LEN)
        {
            bsLeft = bsRight.substring(0, DEF_MAX_LOG_LEN);
            bsRight = bsRight.substring(DEF_MAX_LOG_LEN);
            dataLen = bsRight.length();
        }

    }

}
