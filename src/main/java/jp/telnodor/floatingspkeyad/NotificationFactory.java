/*
 * Builds the ongoing notification whose tap opens SettingsActivity, with the app name and a
 * content text from resources. It uses minimum priority on API 16 and later, private visibility
 * and the service category on API 21 and later, and a no-clear flag so clearing notifications
 * leaves it in place.
 */
package jp.telnodor.floatingspkeyad;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationFactory {
	public static Notification createNotification(Context context){

		// 設定画面に飛ぶPendingIntent
		Intent settingsIntent = new Intent(context, SettingsActivity.class);
		// A fixed request code with FLAG_UPDATE_CURRENT makes each call return the same
		// PendingIntent, updated in place.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 12, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Resources res=context.getResources();
		String notificationTitle=res.getString(R.string.app_name);
		String notificationText=res.getString(R.string.notification_content_text);
		
		NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
		builder.setContentIntent(pendingIntent)
			.setTicker(notificationTitle)
			.setContentTitle(notificationTitle)
			.setContentText(notificationText)
			.setSmallIcon(R.drawable.ic_dodecagram)
			.setWhen(0);
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
			builder.setPriority(NotificationCompat.PRIORITY_MIN);
		}
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
				.setCategory(NotificationCompat.CATEGORY_SERVICE);
		}
		
		// FLAG_NO_CLEAR is ORed into the built notification afterwards, keeping the flags the
		// builder set.
		Notification n=builder.build();
		
		// ずっと残るようにする
		n.flags|=Notification.FLAG_NO_CLEAR;
		
		// API18未満はアイコンを0にする
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2){
			n.icon=0;
		}

		// A garbage collection is requested before returning; it has no effect on the
		// notification.
		System.gc();
		return n;
		
	}
}
