package com.lib.fram.receiver;

/**
 * Receiver of the repeating alarm that AlarmScheduler sets; subclasses act in handleReceive.
 */
public abstract class AlarmActionReceiver extends SystemEventReceiver
{
}
