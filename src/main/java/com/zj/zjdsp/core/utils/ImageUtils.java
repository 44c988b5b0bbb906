/*
 * Loads an image URL into an ImageView through a chained call on l with the SDK context, and
 * prints and swallows any exception.
 */
package com.zj.zjdsp.core.utils;

import android.widget.ImageView;

import com.zj.zjdsp.core.config.SdkConfig;

import e.b.a.a.l;

public class ImageUtils {

    //imageView 图片加载URl
    public static void loadImage(ImageView imgView, String imgUrl){
        try{
            l.K(SdkConfig.context).z(imgUrl).v().D(imgView);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
