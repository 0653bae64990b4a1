// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message with a notification part made
// of a title, a body and a click action, or a data-only message without one.
package com.google.firebase.messaging;

public class RemoteMessage {

    private final Notification notification;

    public RemoteMessage(String title, String body, String clickAction) {
        this.notification = new Notification(title, body, clickAction);
    }

    /** A data-only message: getNotification() is null. */
    public RemoteMessage() {
        this.notification = null;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;
        private final String clickAction;

        Notification(String title, String body, String clickAction) {
            this.title = title;
            this.body = body;
            this.clickAction = clickAction;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getClickAction() {
            return clickAction;
        }
    }
}
