/*
 * Installs the application object as the process-wide default handler for uncaught exceptions and
 * keeps a static reference to it. On a crash, a report of time, device, platform level, app
 * version and stack traces is written to log.txt in the external cache directory, and then the
 * process is killed.
 */
package com.example.xf.negativeonescreen.pro.application;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyAppliciation extends Application implements Thread.UncaughtExceptionHandler {
    /**
     * Null until onCreate runs.
     */
    public static MyAppliciation instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // This covers every thread without a handler of its own; the previous default handler is
        // not saved or called.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     *
     * @param t 引发意外的线程
     * @param e 异常
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
//        记录错误日志
        StringBuilder sb = new StringBuilder();
        try {
            // SimpleDateFormat built from a pattern alone uses the device's default locale and
            // time zone.
            sb.append("[Date]").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            sb.append("\n[Manufacturer]").append(Build.MANUFACTURER);
            sb.append("\n[Model]").append(Build.MODEL);
            sb.append("\n[Android]").append(Build.VERSION.SDK_INT);
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            sb.append("\n[VersionName]").append(pi.versionName);
            sb.append("\n[VersionCode]").append(pi.versionCode);
            sb.append("\n[Exception]").append(stackTraceOf(e));
            writeLog(sb.toString());
        } catch (Exception ex) {
            // Reached if the version lookup or the first write throws. The report keeps what was
            // already appended plus this failure's trace, and one more write is tried.
            sb.append("\n[LogRecordError]").append(stackTraceOf(ex));
            try {
                writeLog(sb.toString());
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
//        结束进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    private void writeLog(String content) throws IOException {
        String path = getExternalCacheDir().getAbsolutePath();
        String logPath = path + "/log.txt";
        // FileOutputStream without append mode replaces the file, so only the latest report
        // remains.
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logPath)));
        bw.write(content);
        bw.flush();
        bw.close();
    }
    /**
     * 获取异常的堆栈信息
     */
    private static String stackTraceOf(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter w = new PrintWriter(sw);
        Throwable t = throwable;
        // Each throwable in the cause chain prints its own full trace. A chain A→B gives A's
        // trace, including its Caused by part, then B's.
        do {
            t.printStackTrace(w);
            t = t.getCause();
        } while (t != null);
        w.flush();
        w.close();
        return sw.toString();
    }
}
