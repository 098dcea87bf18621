package notifications;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

/**
 * The daily gift notification: creates its channel (API 26 and above) and returns a builder with
 * the icon, title and text set. The caller sets the content intent.
 */
public final class NotificationHelper {

    public static final String CHANNEL_ID = "FREE_GIFT_CHANNEL";

    public static NotificationCompat.Builder create(Context context) {

        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(context.getString(R.string.gift_notification_channel_name))
                        .build());

        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_gift_notification)
                .setContentTitle(context.getString(R.string.gift_notification_title))
                .setContentText(context.getString(R.string.gift_notification_text))
                .setColor(ContextCompat.getColor(context, R.color.gift_notification_bg))
                .setAutoCancel(true);

    }

}
