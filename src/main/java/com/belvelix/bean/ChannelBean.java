package com.belvelix.bean;

/** One tab of the old home: its title and the fragment class that fills it. */
public class ChannelBean {

    private String channelName;
    private Class channelClss;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Class getChannelClss() {
        return channelClss;
    }

    public void setChannelClss(Class channelClss) {
        this.channelClss = channelClss;
    }
}
