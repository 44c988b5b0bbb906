/*
 * Static entry point that delegates to the DspInit singleton. Both init overloads forward their
 * arguments to it, and appId and hasInit read its fields. getVer returns a fixed version string.
 */
package com.zj.zjdsp;

import android.content.Context;

import com.zj.zjdsp.core.init.DspInit;

public class ZjDspSdk {
  /**
   * 初始化
   * @param context 上下文
   */
  public static void init(Context context, String appId){
    DspInit.getSingleton().init(context,appId);
  }

  /**
   * 初始化
   * @param context 上下文
   */
  public static void init(Context context, String appId, String appKey, String secretKey) {
        DspInit.getSingleton().init(context,appId,appKey,secretKey);
  }


  public static String getVer(){
    return "1.0.1";
  }

  public static String appId(){
    return DspInit.getSingleton().appId;
  }

  public static boolean hasInit(){
      return DspInit.getSingleton().hasInit;
  }


    
}
