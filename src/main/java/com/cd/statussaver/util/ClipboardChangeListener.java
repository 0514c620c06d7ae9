/*
 * Abstract base that lets subclasses serve as clipboard primary-clip change listeners.
 */
package com.cd.statussaver.util;

import android.content.ClipboardManager;

public abstract class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
}
