// Stands in for the ad SDK's user of the H5 task centre: the five values the plugin gives.
package com.zj.zjsdk;

public class ZjUser {
  public final String userId;
  public final String userName;
  public final String userHead;
  public final int integral;
  public final String deviceId;

  public ZjUser(String userId, String userName, String userHead, int integral, String deviceId) {
    this.userId = userId;
    this.userName = userName;
    this.userHead = userHead;
    this.integral = integral;
    this.deviceId = deviceId;
  }
}
