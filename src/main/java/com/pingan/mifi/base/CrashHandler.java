/*
 * Installs itself as the process-wide uncaught exception handler. It optionally writes the crash's
 * stack trace to a log file, then hands the crash to the handler installed before it. init must
 * run with a context before any crash; sWriteLog is read at crash time.
 */
package com.pingan.mifi.base;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常处理: 需要时把异常写入日志文件, 再交给原处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 是否写日志文件
     */
    public static boolean sWriteLog = false;

    private static CrashHandler sInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // The previous default handler is captured before being replaced, so uncaughtException can
        // chain to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (sWriteLog) {
            writeLog(ex);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void writeLog(Throwable ex) {
        // Uses the app's external "crash" folder, falling back to internal storage when that
        // returns null; the file name carries a timestamp down to seconds.
        File dir = mContext.getExternalFilesDir("crash");
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        String name = "crash_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log";
        try {
            PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, name)));
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
