/*
 * Hands out ForegroundNotificationBuilder objects, inner classes of a singleton created on first
 * use, that gather channel, content, importance and request-code settings for NotificationBase.
 * The with methods store values and pass titles to setContent. Only asForeground,
 * asForegroundWithTitle and withRequestCode post anything, by calling buildNotification,
 * createChannel and showNotification with the fields set so far. Channel and importance must
 * therefore be set before one of those three calls.
 */
package com.lib.with.vtil;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {
	private static NotificationHelper instance = null;
	private NotificationHelper() {
	}
	
	private ForegroundNotificationBuilder newNotificationBuilder(Context context, int notificationId, Class<?> targetClass) { return new ForegroundNotificationBuilder(context, notificationId, targetClass); }
	/**
	 * The default builder leaves notificationId at 0 and passes a null target class to the base.
	 */
	private ForegroundNotificationBuilder newDefaultNotificationBuilder(Context context) { return new ForegroundNotificationBuilder(context, null); }
	
	/**
	 * Notification Builder의 래핑 메소드입니다. 
	 * @param context
	 * private 생성자를 이용함으로써 Context 파라미터까지 지정하게 되었으며, 
	 * 해당 Context는 BasicActivity를 상속받는 액티비티의 경우, 해당 액티비티를 전달해주어야 합니다.
	 * @param notificationId
	 * @param targetClass
	 * @return
	 * 		   공통 API를 사용할 Notification Builder (wrapper)를 반환합니다.
	 */
	public static ForegroundNotificationBuilder obtainNotificationBuilder(Context context, int notificationId, Class<?> targetClass) {
		if( instance == null ) instance = new NotificationHelper();
		return instance.newNotificationBuilder(context, notificationId, targetClass);
	}
	
	
	/**
	 * Notification Builder의 래핑 메소드입니다.
	 * @param context
	 * @return
	 */
	public static ForegroundNotificationBuilder obtainDefaultNotificationBuilder(Context context) {
		if( instance == null ) instance = new NotificationHelper();
		return instance.newDefaultNotificationBuilder(context);
	}

	public class ForegroundNotificationBuilder extends NotificationBase {
		private String channelId;
		private String channelName;
		private int importance;
		private int smallIconRes;
		private int requestCode;
		private int notificationId;
		private Class<?> targetClass;

		private ForegroundNotificationBuilder( Context context, int notificationId, Class<?> targetClass ) {
			super(context, targetClass);
			this.notificationId = notificationId;
			this.targetClass = targetClass;
		}

		private ForegroundNotificationBuilder( Context context, Class<?> targetClass ) {
			super(context, targetClass);
		}
		
		private void publish(int notificationId) {
			// The value passed in goes to buildNotification as its first argument; callers pass
			// the request code here.
			showNotification( buildNotification( notificationId, 0, 0 ),
					createChannel( channelId, channelName, importance ),
					smallIconRes );
		}
		
		/**
		 * 채널을 설정합니다.
		 * @param channelId
		 * @param channelName
		 * @param title
		 * @return
		 */
		public ForegroundNotificationBuilder withChannel(String channelId, String channelName, String title) {
			this.channelId = channelId;
			this.channelName = channelName;
			// withChannel passes null and then the title to setContent; withChannelAndText passes
			// the title and then the text.
			setContent( null, title, notificationId);
			return this;
		}
		
		public ForegroundNotificationBuilder withChannelAndText(String channelId, String channelName, String title, String text) {
			this.channelId = channelId;
			this.channelName = channelName;
			setContent( title, text, notificationId);
			return this;
		}
		
		public ForegroundNotificationBuilder asForeground() {
			// Both foreground variants use a fixed channel id and name, IMPORTANCE_MIN and a fixed
			// request code, then post at once; importance set earlier is overwritten.
			this.channelId = "123987";
			this.channelName = "Service Foreground";
			this.withImportance(NotificationManager.IMPORTANCE_MIN);
			setContent(null, "Service", notificationId);
			this.requestCode = 99999;
			this.publish(this.requestCode);
			return this;
		}

		public ForegroundNotificationBuilder asForegroundWithTitle(String title) {
			this.channelId = "123987";
			this.channelName = "Service Foreground";
			this.withImportance(NotificationManager.IMPORTANCE_MIN);
			setContent(null, title, notificationId);
			this.requestCode = 99999;
			this.publish(this.requestCode);
			return this;
		}

		public ForegroundNotificationBuilder withChannelPrefix(String channelId, String channelName, String titlePrefix, String title) {
			this.channelId = channelId;
			this.channelName = channelName;
			// baseTitle comes from NotificationBase; the prefix is appended to it and the result
			// is passed in the first slot of setContent.
			setContent( baseTitle + titlePrefix, title, notificationId);
			return this;
		}

		public ForegroundNotificationBuilder withRequestCode( int requestCode ) {
			this.requestCode = requestCode;
			// The notification is posted with the new code before updateRequestCode is called.
			this.publish(requestCode);
			this.updateRequestCode(requestCode);
			return this;
		}

		public int getRequestCode() {
			return this.requestCode;
		}

		public ForegroundNotificationBuilder withSmallIcon(int smallIconRes) {
			// The icon goes to NotificationBase.setSmallIcon; this does not set the smallIconRes
			// field that publish passes to showNotification.
			this.setSmallIcon(smallIconRes);
			return this;
		}

		public ForegroundNotificationBuilder withImportance(int importance){
			this.importance = importance;
			return this;
		}
	}
}
