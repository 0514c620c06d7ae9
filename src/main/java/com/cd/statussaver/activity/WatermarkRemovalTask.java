/*
 * Runs one FFmpeg command off the UI thread, then posts a WatermarkRemovalCallback carrying the
 * return code to the activity's UI thread, where the dialog and toast are touched.
 */
package com.cd.statussaver.activity;

import android.app.ProgressDialog;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

/**
 * Holds the output file, command and dialog for one run.
 */
class WatermarkRemovalTask implements Runnable {
   final TikTokActivity activity;
   final File outputFile;
   final String command;
   final ProgressDialog dialog;

   WatermarkRemovalTask(TikTokActivity activity, File outputFile, String command, ProgressDialog dialog) {
      this.activity = activity;
      this.outputFile = outputFile;
      this.command = command;
      this.dialog = dialog;
   }

   public void run() {
      // Blocks this worker thread until FFmpeg ends.
      long rc = FFmpeg.execute(this.command);
      this.activity.runOnUiThread(new WatermarkRemovalCallback(this, rc));
   }
}
