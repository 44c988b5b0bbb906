/*
 * Sets up the SDK through a lazily created singleton. init stores the application context and app
 * ids in SdkConfig, initialises the xUtils runtime, loads saved config, registers activity
 * lifecycle callbacks and then marks itself initialised. The class also listens for a network
 * response: on a 200 reply it reads the token field and passes it to SdkConfig. Either callback
 * clears isTasking.
 */
package com.zj.zjdsp.core.init;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zj.zjdsp.adCore.assist.ZjDspActivityLifecycle;
import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.net.task.NetRequest;

import org.json.JSONObject;

import org.xutils.ex.HttpException;
import org.xutils.x;

public class DspInit  implements NetRequest.NetRequestListener {

    /**
     * Created on the first getSingleton call; the double check means the class lock is taken only
     * while this is still null.
     */
    private static DspInit instance = null;

    public boolean hasInit;

    boolean isTasking;

    private DspInit(){}

    public static DspInit getSingleton(){
        if (instance == null) {
            synchronized (DspInit.class) {
                if (instance == null) {
                    instance = new DspInit();
                }
            }
        }
        return instance;
    }

    public String appId;

    /**
     * The application context is stored first because the xUtils init, the config load and the
     * lifecycle registration all read SdkConfig.context and cast it to Application.
     */
    public void init(Context context, String appId){
        SdkConfig.context=context.getApplicationContext();
        SdkConfig.appId=appId;
        this.appId=appId;
        x.Ext.init((Application) SdkConfig.context);
        SdkConfig.load(context);
        ZjDspActivityLifecycle.registerActivityLifecycleCallbacks((Application) SdkConfig.context);
        initFromServer();
    }

    /**
     * Same sequence as the two-argument init, except that SdkConfig.appId and this.appId take the
     * ssp id while the zj id and version are kept separately.
     */
    public void init(Context context ,String zjAppId, String zjVer,String sspAppId){
        SdkConfig.context=context.getApplicationContext();
        SdkConfig.appId=sspAppId;
        this.appId=sspAppId;
        SdkConfig.zjAppId=zjAppId;
        SdkConfig.zjVer=zjVer;
        x.Ext.init((Application) SdkConfig.context);
        SdkConfig.load(context);
        ZjDspActivityLifecycle.registerActivityLifecycleCallbacks((Application) SdkConfig.context);
        initFromServer();
    }
    


    /**
     * Only sets hasInit; no request is started here.
     */
    private void initFromServer(){
        hasInit=true;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        Log.d("main","DspInit.onFailure.msg="+msg);
        this.isTasking=false;
    }

    @Override
    public void onSuccess(int code, String msg, JSONObject json,String response) {
        if(code==200) {
            hasInit = true;
            // With org.json a missing token key makes getString throw, and the catch logs it
            // instead of letting it escape the callback.
            try{
                if(json.getString("token")!=null) {
                    Log.d("test", "DspInit.token=" + json.getString("token"));
                    SdkConfig.setToken(json.getString("token"));
                }else{
                    Log.d("test", "DspInit.token=null");
                }
            }catch(Exception e){
                Log.d("test","DspInit.token.e="+e.toString());
            }
        }else{
            Log.d("test","DspInit.token.code="+code+",msg="+msg);
        }
        this.isTasking=false;
    }

}
