/*
 * Reports whether the app runs on an emulator as a one-key map under "isEmulator".
 */
package com.lt.plugin.emulator;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.CallbackUtils;
import com.lt.plugin.PluginUtils;
import com.snail.antifake.jni.EmulatorDetectUtil;

import model.EmulatorOptions;

import org.json.JSONObject;

import interfaces.IPlugin;
import interfaces.ResultCallback;

/**
 * 判断模拟器信息
 */
public class Emulator implements IPlugin {

    public void check(JSONObject param, ActivityBase context, ResultCallback result) {
        EmulatorOptions options= PluginUtils.fromJson(param.toString(),EmulatorOptions.class);
        boolean isEmulator;
        // Level 1 selects the broader isEmulatorFromAll check; any other level, or options that
        // fail to parse, use isEmulator.
        if(options!=null && options.level==1){
            isEmulator=EmulatorDetectUtil.isEmulatorFromAll(context);
        }else{
            isEmulator=EmulatorDetectUtil.isEmulator(context);
        }
        CallbackUtils.successMap(PluginUtils.mapBuilder(1).put("isEmulator",isEmulator).build(),result);
    }
}
