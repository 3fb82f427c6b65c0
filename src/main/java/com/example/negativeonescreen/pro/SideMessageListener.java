/*
 * Callbacks that SideMessageView sends on a child click, a child removal and a switch of screen
 * edge.
 */
package com.example.negativeonescreen.pro;

import android.view.View;

public interface SideMessageListener {

    void onItemClicked(int position);

    void onItemRemoved(View view, int position);

    void onSideSwitched();
}
