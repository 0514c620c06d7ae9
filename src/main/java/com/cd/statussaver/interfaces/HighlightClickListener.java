/*
 * Callback for a tap on a stories tray entry, given its list position and item.
 */
package com.cd.statussaver.interfaces;

import com.cd.statussaver.model.story.HighlightItem;

public interface HighlightClickListener {
    void onHighlightClick(int position, HighlightItem highlightItem);
}
