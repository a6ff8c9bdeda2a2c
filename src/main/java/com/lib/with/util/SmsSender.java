package com.lib.with.util;

import android.telephony.SmsManager;

/**
 * Sessions come from getSession. Each session wraps the default SmsManager obtained when it is
 * created.
 */
public class SmsSender {

	private static SmsSender instance;
	
	private SmsSender(){}
	
	private SmsSession newSession(){
		return new SmsSession();
	}
	
	public static SmsSession getSession(){
		if (instance == null) instance = new SmsSender();
		return instance.newSession();
	}
	
	public class SmsSession {
		
		private SmsManager smsManager;
		
		private SmsSession(){
			smsManager = SmsManager.getDefault();
		}
		
		/**
		 * Attempt to send an SMS of up to 80 characters to the given number.
		 * 
		 * @param number
		 *            the number to send to
		 * @param message
		 *            the message to send, up to 80 characters
		 * @return true if the sms was formatted correctly and the message is 80 characters or less
		 */
		public boolean sendSms(String number, String message){
			/* Do not attempt to send the message if the number is invalid */
			if (PhoneContactFinder.forNumber(number).isValid() && StringUtil.hasText(message)){
				// Returns false without sending when the number is invalid, the text is empty, or
				// the text is over 80 characters. No sent or delivery intents are passed, so true
				// only means the message was handed to SmsManager.
				if (message.length() <= 80){
					smsManager.sendTextMessage(number, null, message, null, null);
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Attempt to send a shorter SMS of up to 40 characters to the given number.
		 * 
		 * @param number
		 *            the number to send to
		 * @param message
		 *            the message to send, up to 40 characters
		 * @return true if the sms was formatted correctly and the message is 40 characters or less
		 */
		public boolean sendShortSms(String number, String message){
			/* Do not attempt to send the message if the number is invalid */
			if (PhoneContactFinder.forNumber(number).isValid() && StringUtil.hasText(message)){
				// Same rules as sendSms, but the cap is 40 characters.
				if (message.length() <= 40){
					smsManager.sendTextMessage(number, null, message, null, null);
					return true;
				}
			}
			return false;
		}
		
	}
	
}
