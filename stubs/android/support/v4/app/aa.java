// Stand-in for the support library's notification builder, on the framework's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class aa {

    public static class c {
        private final Notification.Builder builder;

        public c(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public void a(CharSequence title) {
            builder.setContentTitle(title);
        }

        public void b(CharSequence text) {
            builder.setContentText(text);
        }

        public void a(Uri sound) {
            builder.setSound(sound);
        }

        public void a(int smallIcon) {
            builder.setSmallIcon(smallIcon);
        }

        public void a(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
        }

        public void a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
        }

        public void a(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
        }

        public Notification a() {
            return builder.build();
        }
    }
}
