/*
 * Stand-in for the support library's NotificationCompat.Builder, over the framework's
 * Notification.Builder. Obfuscated names: b(boolean) setOngoing, b(int) setSmallIcon,
 * b(CharSequence) setContentTitle, a(int) setPriority, a(String) setCategory, a(boolean)
 * setShowWhen, a(RemoteViews) the big content view, b(RemoteViews) the content view,
 * a(PendingIntent) setContentIntent, a() build, b() and c() the big and the normal content view.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;
        private RemoteViews bigContentView;
        private RemoteViews contentView;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder b(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder b(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder a(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder a(String category) {
            builder.setCategory(category);
            return this;
        }

        public Builder a(boolean showWhen) {
            builder.setShowWhen(showWhen);
            return this;
        }

        public Builder a(RemoteViews views) {
            bigContentView = views;
            builder.setCustomBigContentView(views);
            return this;
        }

        public Builder b(RemoteViews views) {
            contentView = views;
            builder.setCustomContentView(views);
            return this;
        }

        public Builder a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification a() {
            return builder.build();
        }

        public RemoteViews b() {
            return bigContentView;
        }

        public RemoteViews c() {
            return contentView;
        }
    }
}
