/*
 * Registers and unregisters a component as the media button event receiver through AudioManager.
 * Each forReceiver call builds a new MediaButtonRegistration that holds the audio service and a
 * ComponentName for the given class; register and unregister then act on that component.
 */
package com.lib.with.util;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

public class MediaButtonHelper {

	private static MediaButtonHelper instance;

	private MediaButtonHelper() {

	};

	private MediaButtonRegistration newRegistration(Context context,
			Class recv) {

		return new MediaButtonRegistration(context, recv);
	}

	public static MediaButtonRegistration forReceiver(Context context,
			Class recv) {

		if (instance == null)
			instance = new MediaButtonHelper();

		return instance.newRegistration(context, recv);
	}

	public class MediaButtonRegistration {

		private AudioManager audioManager;
		private ComponentName receiver;

		private MediaButtonRegistration(Context context, Class<?> receiver) {

			audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);

			// Pairs the context's package with the receiver class, so unregister targets the same
			// component that register named.
			this.receiver = new ComponentName(context, receiver);
		}

		public void register() {

			try {
				// Failures are printed and swallowed, so the caller gets no signal that
				// registration did not happen.
				audioManager.registerMediaButtonEventReceiver(receiver);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void unregister() {

			try {
				audioManager.unregisterMediaButtonEventReceiver(receiver);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
