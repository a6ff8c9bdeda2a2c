/*
 * Builds and posts a single notification whose tap opens targetClass. setContent has to run before
 * buildNotification, because the builder is made from the title and text that setContent stores.
 * showNotification then takes that builder, chooses the small icon, adds the channel on Android O
 * and later, posts it under notificationId and keeps the built Notification for getNotification.
 * createChannel registers the channel that showNotification names on those versions and returns
 * its id for that call.
 */
package com.lib.with.vtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Builds and posts one notification that opens targetClass. The int given with the content is
 * both the notification's id and its small icon, unless setSmallIcon names another icon.
 */
public class NotificationBase {
	protected Context context;
	protected String baseTitle;
	private Class<?> targetClass;
	private String title;
	private String text;
	private int notificationId;
	private int smallIcon;
	private int requestCode;
	private Notification notification;

	protected NotificationBase(Context context, Class<?> targetClass) {
		this.context = context;
		this.targetClass = targetClass;
		// The app's label from the package manager; setContent falls back to it when given a null
		// title.
		this.baseTitle = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	protected void setContent(String title, String text, int notificationId) {
		this.title = title == null ? baseTitle : title;
		this.text = text;
		this.notificationId = notificationId;
		// Only an unset icon takes the id, so once setSmallIcon or an earlier setContent has
		// stored a nonzero value, later setContent calls keep it.
		if (smallIcon == 0) smallIcon = notificationId;
	}

	protected void setSmallIcon(int smallIcon) {
		this.smallIcon = smallIcon;
	}

	protected void updateRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	protected Notification.Builder buildNotification(int requestCode, int intentFlags, int number) {
		Notification.Builder builder = new Notification.Builder(context).setContentTitle(title).setContentText(text);
		if (targetClass != null) {
			Intent intent = new Intent(context, targetClass).addFlags(intentFlags);
			// The request code keeps pending intents to the same activity apart;
			// FLAG_UPDATE_CURRENT makes a matching one take this intent's extras, and
			// FLAG_IMMUTABLE stops the receiver from changing it.
			builder.setContentIntent(PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		// Zero or a negative count leaves the builder's number unset.
		if (number > 0) builder.setNumber(number);
		return builder;
	}

	protected String createChannel(String channelId, String channelName, int importance) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Importance 0 is replaced by IMPORTANCE_DEFAULT, so IMPORTANCE_NONE, which is also 0,
			// can't be requested here.
			NotificationChannel channel = new NotificationChannel(channelId, channelName, importance == 0 ? NotificationManager.IMPORTANCE_DEFAULT : importance);
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
		}
		return channelId;
	}

	protected void showNotification(Notification.Builder builder, String channelId, int smallIconRes) {
		// A nonzero smallIconRes wins; 0 falls back to the stored icon, e.g. after setContent(t,
		// x, 5) with no icon set before, the icon is 5.
		builder.setSmallIcon(smallIconRes != 0 ? smallIconRes : smallIcon);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setChannelId(channelId);
		notification = builder.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
	}

	public int getNotificationId() {
		return notificationId;
	}

	public Notification getNotification() {
		return notification;
	}
}
