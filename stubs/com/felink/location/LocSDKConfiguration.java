package com.felink.location;

/** Stand-in for the location SDK's configuration: holds the channel the launcher reports. */
public class LocSDKConfiguration {
    String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
