/*
 * Single-method callback interface with no arguments and no result.
 */
package com.android.panshiaipicture.ui.Adapters;

public interface  MineAdapterCall {
    void callback();
}
