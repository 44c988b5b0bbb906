package com.zj.zjdsp.core.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.zj.zjdsp.core.config.SdkConfig;

import java.io.File;

public class ZjDspFileProvider extends FileProvider{
    public final static String StoragePath="";

    private static boolean isHasSdcard() {
        return false;
    }

    /**
     * 从file路径生成content://xxx格式uri
     *
     * @param path : file路径
     * @return
     */
    public static Uri getFileUri(String path) {
        File file = new File(path);
        return getFileUri(file);
    }


    /**
     * 创建目录（用于App资源存放目录）
     * @param context
     * @param dirName
     * @return
     */
    public static String getSaveDir(Context context,String dirName){
        // mkdir creates only the last level; the parent already exists because getSDPath creates
        // it.
        String dirPath = getSDPath(context) + "/"+dirName;
        File dirFile =new File(dirPath);
        if(!dirFile.exists()){
            dirFile.mkdir();
        }
        return dirPath;
    }

    /**
     * 创建目录（用于下载文件存放目录）
     * @param context
     * @return
     */
    public static String getDownloadDir(Context context){
        // A null context falls back to SdkConfig.context, which must already be set by
        // initialisation.
        if(context==null){context= SdkConfig.context;}
        String dirPath = getSDPath(context) + "/"+Environment.DIRECTORY_DOWNLOADS;
        File dirFile =new File(dirPath);
        if(!dirFile.exists()){
            dirFile.mkdir();
        }
        return dirPath;
    }


    /**
     * 从file生成content://xxx格式uri
     *
     * @param file
     * @return
     */
    public static Uri getFileUri(File file) {
        Uri fileUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = SdkConfig.context;
            final String packageName = AppInfoUtil.getPackageName(context);
            fileUri = getUriForFile(context, packageName + ".ZjDspFileProvider", file);
        }
        return fileUri;
    }

    /**
     * 获取SD目录
     *
     * @param context
     * @return
     */
    public static String getSDPath(Context context) {

        File sdDir;
        // 判断sd卡是否存在
        boolean sdCardExist = isHasSdcard();

        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            //手机内存路径
            sdDir = context.getFilesDir();
        }

        String sdPath = sdDir.getAbsolutePath();
        File dirFile = new File(sdPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        return sdPath;
    }

}
