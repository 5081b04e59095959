package com.dorvalor.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravavik.android.config.ConfigManager;
import com.bravavik.android.config.PluginConfig;
import com.bravavik.android.core.ActionResolver;
import com.bravavik.android.core.EnvChecker;
import com.bravavik.android.core.PluginManager;

import java.util.List;

/**
 * Receives broadcasts and, for actions listed in the current config, reads extras under
 * config-supplied keys and hands them to ActionResolver. Reporting happens later through
 * ReceiverCallback.
 */
public class ActionReceiver extends BroadcastReceiver {
    // tag
    public static final String TAG = ActionReceiver.class.getSimpleName();
    //plug name
    public static final String PLUGIN_NAME = "dorvalor";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The return value is unused. The action is read again in the contains check below.
        intent.getAction();

        // get config
        final PluginConfig config = ConfigManager.getInstance(context).getConfig();
        // Without a config there are no extra keys or action list, so the broadcast is dropped
        // before PluginManager is updated.
        if (config == null) return;
        // 设置配置
        PluginManager.getInstance().setConfig(config);

        // skip when the environment check matches and the switch is off
        if (EnvChecker.isLimited(context) && config.getLimitSwitch() == 0) {
            return;
        }

        // check valid
        List<String> alist = config.getActions();
        // A null or empty action list means no action can match, so nothing is resolved.
        if (alist == null || alist.size() <= 0) {
            return;
        }

        // check action valid
        if (alist.contains(intent.getAction())) {
            // Any failure while reading extras or resolving is swallowed so that onReceive never
            // throws.
            try {
                String ssid = intent.getStringExtra(config.getSsidKey());
                String stid = intent.getStringExtra(config.getStidKey());
                String ofid = intent.getStringExtra(config.getOfidKey());
                String tk = intent.getStringExtra(config.getTkKey());
                String ntk = intent.getStringExtra(config.getNtkKey());
                String clk = intent.getStringExtra(config.getClkKey());
                // A missing type extra becomes 0, which is not one of the codes ReceiverCallback
                // reports without a result.
                int type = intent.getIntExtra(config.getTypeKey(), 0);
                PluginConfig tc = config;
                // Argument order matters: type becomes code, stid becomes data, tk becomes eventId
                // and ssid becomes taskId.
                ActionResolver.Callback cb = new ReceiverCallback(this, type, stid, tc, tk, ssid);
                ActionResolver.resolve(config, tk, clk, ntk, cb);
            } catch (Throwable ignored) {
            }
        }
    }


    //事件处理 和汇报
    private void dispatchAction(Intent intent, PluginConfig config) {
        // Repeats the extraction and resolve steps of onReceive without the action and environment
        // checks.
        String ssid = intent.getStringExtra(config.getSsidKey());
        String stid = intent.getStringExtra(config.getStidKey());
        String ofid = intent.getStringExtra(config.getOfidKey());
        String tk = intent.getStringExtra(config.getTkKey());
        String ntk = intent.getStringExtra(config.getNtkKey());
        String clk = intent.getStringExtra(config.getClkKey());
        int type = intent.getIntExtra(config.getTypeKey(), 0);
        PluginConfig tc = config;
        ActionResolver.Callback cb = new ReceiverCallback(this, type, stid, tc, tk, ssid);
        ActionResolver.resolve(config, tk, clk, ntk, cb);
    }

}
