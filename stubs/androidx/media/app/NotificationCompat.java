/* Stand-in for androidx.media's NotificationCompat: its MediaStyle is the platform MediaStyle. */
package androidx.media.app;

import android.app.Notification;

public class NotificationCompat {

    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        @Override
        protected Notification.Style toPlatform() {
            return new Notification.MediaStyle();
        }
    }
}
