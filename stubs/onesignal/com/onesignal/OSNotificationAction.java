package com.onesignal;

/** Stand-in for OneSignal's OSNotificationAction. */
public class OSNotificationAction {
    public ActionType type;
    public String actionID;

    public enum ActionType { Opened, ActionTaken }
}
