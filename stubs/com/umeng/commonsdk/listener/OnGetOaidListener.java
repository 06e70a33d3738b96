/*
 * Stand-in for Umeng's OAID listener (not the real SDK): hears the device's OAID, empty when none.
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
