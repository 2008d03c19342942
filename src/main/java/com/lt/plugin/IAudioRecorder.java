/*
 * Plugin contract for recording audio and returning the resulting file.
 */
package com.lt.plugin;

import java.io.File;

/**
 * 录音插件
 */
public interface IAudioRecorder {
    void record(ActivityBase activity, SimpleCallback<File> callback);
}
