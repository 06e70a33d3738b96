/*
 * Stand-in for the downloader SDK (not the real SDK): keeps its tasks and their states in memory.
 */
package com.byazt.downloader;

import android.content.Context;

import com.byazt.model.DownloadInfo;

import java.util.HashMap;
import java.util.Map;

public final class Downloader {
    public static final int RUNNING = 1;
    public static final int PAUSED = 2;
    private static Downloader instance;
    private final Map<Integer, DownloadInfo> tasks = new HashMap<>();
    private final Map<Integer, Integer> states = new HashMap<>();

    public static synchronized Downloader getInstance(Context context) {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    public synchronized void add(DownloadInfo info) {
        tasks.put(info.getId(), info);
        states.put(info.getId(), RUNNING);
    }

    public synchronized void pause(int id) {
        if (tasks.containsKey(id)) {
            states.put(id, PAUSED);
        }
    }

    public synchronized void resume(int id) {
        if (tasks.containsKey(id)) {
            states.put(id, RUNNING);
        }
    }

    /** Removes the task; its state becomes 0. */
    public synchronized void cancel(int id) {
        tasks.remove(id);
        states.remove(id);
    }

    public synchronized int getState(int id) {
        Integer state = states.get(id);
        return state == null ? 0 : state;
    }
}
