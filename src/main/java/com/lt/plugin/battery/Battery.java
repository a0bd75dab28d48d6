/*
 * Reports battery charge percentage and charging state, either once on request or as a stream of
 * "battery" events. setListener calls the base class first, then registers at most one receiver
 * for ACTION_BATTERY_CHANGED on the application context. removeListener unregisters that receiver
 * and clears the field, so a later setListener registers a fresh one. status and the receiver both
 * build their result with buildInfo.
 */
package com.lt.plugin.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.ListenerPlugin;
import com.lt.plugin.PluginUtils;

import java.util.Map;

import org.json.JSONObject;

import interfaces.IPlugin;
import interfaces.ResultCallback;

public class Battery extends ListenerPlugin implements IPlugin {

    /**
     * Non-null exactly while a receiver is registered, which stops repeated setListener calls from
     * registering duplicates.
     */
    private BroadcastReceiver receiver=null;

    @Override
    public void removeListener(JSONObject config, ActivityBase context, ResultCallback callback) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.removeListener(config, context, callback);
    }

    @Override
    public void setListener(JSONObject config, final ActivityBase context, ResultCallback callback) {
        super.setListener(config, context, callback);
        if(receiver == null) {
            receiver=new BroadcastReceiver(){
                @Override
                public void onReceive(Context ctx,Intent intent){
                    // Broadcasts that arrive while the base class reports no listener are dropped,
                    // not queued.
                    if(!hasListener())return;
                    fireEvent("battery",buildInfo(intent));
                }
            };
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }


    public void status(JSONObject config, final ActivityBase context, ResultCallback callback){
        // Registering a null receiver only returns the last sticky battery intent without
        // subscribing; if that is null, buildInfo yields an empty map.
        Intent batteryStatus = context.registerReceiver(null,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        respond(buildInfo(batteryStatus),callback);
    }

    Map<String, Object> buildInfo(Intent intent){
        PluginUtils.MapBuilder result= PluginUtils.mapBuilder(2);
        if(intent!=null){
            //电池电量百分比
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The int product is cast before dividing, so the fraction is kept: level 45 and scale
            // 50 give 4500/50 = 90.0.
            float percent = (float) (level*100)/scale;
            result.put("percent",percent);
            //是否正在充电
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery is reported as charging too.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||status==BatteryManager.BATTERY_STATUS_FULL;
            result.put("charging",isCharging);
        }
        return result.build();
    }
}
