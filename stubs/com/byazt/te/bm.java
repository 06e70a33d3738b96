/*
 * Stand-in for the ad SDK's landing-page handoff listener (not the real SDK): told the page type
 * to open.
 */
package com.byazt.te;

public interface bm {
    void bm(int type);
}
