/*
 * Replaces the process-wide uncaught-exception handler with one singleton. register() saves the
 * previous default handler and installs this one. On a crash the handler saves a report through
 * LogFile.save, shows a toast from a new Looper thread, waits 2.5 seconds and kills the process.
 * The report holds the app info, every public Build field and the stack trace. The saved previous
 * handler runs only when handleException returns false, which happens only for a null throwable.
 */
package com.lt.app.files;

import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.lt.app.App;

import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * CrashHandler实例
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * Set by register(); stays null if register() is never called, and then unhandled cases are
     * dropped.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    public void register() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(instance);
    }

    /**
     * uncaughtException 回调函数
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (handleException(ex)) {
            try {
                // The pause gives the toast thread time to show the message before the process is
                // killed.
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Kills the process by pid; System.exit(1) follows as a second way to end it.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else if (defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存.
     *
     * @param ex 异常信息
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // Returning false here is the only path to the previous handler.
        if (ex == null) {
            return false;
        }
        // 收集设备参数信息 保存日志
        saveCrashLog(ex);
        // 异常退出
        new Thread() {
            public void run() {
                // A Toast needs a Looper on the thread that shows it. loop() keeps this thread
                // alive until the process dies.
                Looper.prepare();
                Toast.makeText(App.getInstance(), "APP异常退出，请联系技术员！",
                        Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        return true;
    }

    /**
     * 保存错误信息
     */
    private void saveCrashLog(Throwable ex) {
        Writer stringWriter = new StringWriter();
        try {
            App app = App.getInstance();
            if (app != null) {
                stringWriter.write(app.getAppInfo().toString() + "\n\n");
            }
            // getFields returns the public fields of Build. f.get(null) reads static values, so no
            // instance is needed. An IllegalAccessException ends the loop, and the fields not yet
            // written are left out.
            Field[] fields = Build.class.getFields();
            if (fields.length > 0) {
                try {
                    for (Field f : fields) {
                        f.setAccessible(true);
                        stringWriter.write(f.getName() + ":" + f.get(null) + "\n");
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            stringWriter.write("BuildDate:19302\n");
            stringWriter.write(Log.getStackTraceString(ex));
            stringWriter.flush();
            // The whole report is saved as one string. Any exception is only printed, so the crash
            // path goes on to the toast and the kill.
            LogFile.save(stringWriter.toString());
            stringWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
