// Stands in for the ad SDK's ad error: a code and a message, built from the engine's error.
package com.zj.zjsdk.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public class ZjAdError {
  private final int errorCode;
  private final String errorMsg;

  public ZjAdError(int errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public ZjAdError(ZjDspAdError error) {
    this(error.getCode(), error.getMsg());
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }
}
