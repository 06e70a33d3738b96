/*
 * Stand-in for the downloader SDK's task record (not the real SDK).
 */
package com.byazt.model;

public class DownloadInfo {
    private final int id;
    private boolean onlyWifi;

    public DownloadInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }
}
