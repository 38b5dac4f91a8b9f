// Stand-in for Baidu's location SDK (not served): the settings of a LocationClient, here whether a fix carries its address (the city).
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
