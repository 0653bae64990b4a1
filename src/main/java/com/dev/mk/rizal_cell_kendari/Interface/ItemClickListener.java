/*
 * Callbacks for an item view: a plain click, a click carrying a long-press flag, and a long press.
 */
package com.dev.mk.rizal_cell_kendari.Interface;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
    void diKlik(View view, int position, boolean isLongClick);
    void onLongClick(View view, int position);
}
