/*
 * Writes crash text to a new file in a log folder, named crash- plus the current milliseconds,
 * using app-specific external storage, or internal storage when that is unavailable.
 */
package com.lt.app.files;

import com.lt.app.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 错误日志文件: 应用目录 log/crash-时间.log
 */
public class LogFile {

    public static void save(String text) throws IOException {
        App app = App.getInstance();
        File dir = app.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(app.getFilesDir(), "log");
        }
        dir.mkdirs();
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }
}
