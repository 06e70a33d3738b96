/*
 * Stand-in for the ad SDK's download dialog (not the real SDK): the page it replaces hands it the
 * visibility and the download address.
 */
package com.byazt.gbp;

public interface hk {
    void bm(boolean show);

    void bm(String downloadUrl, boolean show);
}
