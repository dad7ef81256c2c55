/*
 * Holds one volatile channelCreated flag, so a write is visible across threads.
 */
package online.calsarex.client.android.tunnel;

public final class AwgXrayNotificationFactory {

    public volatile boolean channelCreated;

    public AwgXrayNotificationFactory() {}
}
