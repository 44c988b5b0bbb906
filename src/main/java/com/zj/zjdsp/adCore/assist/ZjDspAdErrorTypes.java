/*
 * Fixed errors with codes 1001 to 1004 passed to ad listeners; each constant is one shared
 * instance, reused every time that error is raised.
 */
package com.zj.zjdsp.adCore.assist;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public class ZjDspAdErrorTypes {
    public static final ZjDspAdError Error_SDK_UN_INIT = new ZjDspAdError(1001, "SDK未初始化");
    public static final ZjDspAdError Error_SDK_NET = new ZjDspAdError(1002, "网络错误");
    public static final ZjDspAdError Error_SDK_NO_DATA = new ZjDspAdError(1003, "数据为空");
    public static final ZjDspAdError Error_SDK_VIDEO = new ZjDspAdError(1004, "视频播放错误");
}
