/*
 * Runs on the UI thread after one FFmpeg run. It dismisses the dialog from removeWatermark, then
 * on return code 0 hands the output file to onDownloadComplete, and otherwise shows a failure
 * toast.
 */
package com.cd.statussaver.activity;

import android.util.Log;
import android.widget.Toast;

class WatermarkRemovalCallback implements Runnable {
   final WatermarkRemovalTask task;
   final long result;

   WatermarkRemovalCallback(WatermarkRemovalTask task, long result)  {
      this.task = task;
      this.result = result;
   }

   public void run()  {
      this.task.dialog.dismiss();
      if (this.result == 0L) {
         Log.i("mobile-ffmpeg", "command execution SUCCESS");
         task.activity.onDownloadComplete(task.outputFile);
      } else {
         Toast.makeText(this.task.activity, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
      }
   }
}
