/*
 * Callback for a tap on a file, given its list position and the file.
 */
package com.cd.statussaver.listener;

import java.io.File;

public interface OnFileClickListener {
    void onFileClick(int pos, File file);
}
