/*
 * Builds a screen recorder from an Intent's extras. Both methods start from default settings with
 * audio and video on and sound type 2, and pass the application context and display manager to the
 * recorder. getRecorder picks the recorder class from the game_tag extra and returns it unstarted.
 * genAutoRecorder always builds the pipeline recorder with fixed settings and calls recordStart
 * before returning it.
 */
package com.mivarex.record.game;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mivarex.record.core.base.AbsRecorder;
import com.mivarex.record.core.base.BaseRecorder;
import com.mivarex.record.game.frxy.FrxyRecorder;
import com.mivarex.record.game.kpl.KPLRecorder;
import com.mivarex.record.game.pipeline.PipelineRecorder;
import com.mivarex.record.game.pubg.PUBGRecorder;
import com.mivarex.record.util.RecorderConfig;
import com.blankj.utilcode.util.StringUtils;

public class GameRecorderFactory
{

    public static AbsRecorder getRecorder(Context context, @NonNull Intent data)
    {
        // A missing package_name becomes an empty string rather than null.
        String packageName = data.hasExtra("package_name") ? data.getStringExtra("package_name") : "";
        // Caller-supplied bit mask: the bit with value 4 turns on setCustSharkTimeEnable below,
        // and the bit with value 1 is checked in the pubg case.
        int enableFlags = data.getIntExtra("i19t_enable_mask", 0);
        RecorderConfig config = RecorderConfig.makeDefault();
        config.setEnableFlags(enableFlags);
        config.enableAudioRecord(true);
        config.enableVideoRecord(true);
        config.setSoundType(2);
        if ((enableFlags & 4) == 4)
        {
            config.setCustSharkTimeEnable(true);
        }

        BaseRecorder ret;
        String gameTag = data.getStringExtra("game_tag");
        // An empty or missing tag falls back to kpl, and any tag ending in pipeline is also sent
        // to KPLRecorder; e.g. "pubg_pipeline" becomes kpl.
        if(StringUtils.isEmpty(gameTag)) gameTag = "kpl";
        if (gameTag.endsWith("pipeline")) gameTag = "kpl";
        DisplayManager displayManager = (DisplayManager)(context.getSystemService(Context.DISPLAY_SERVICE));
        switch (gameTag)
        {
            case "kpl":
                ret = new KPLRecorder(displayManager, context.getApplicationContext(), config, packageName);
                break;
            case "pubg":
                if((enableFlags & 1) == 1) {
                    config.setSoundType(2);
                }
                ret = new PUBGRecorder(displayManager, context.getApplicationContext(), config, packageName);
                break;
            case "frxy":
                ret = new FrxyRecorder(displayManager, context.getApplicationContext(), config, packageName);
                break;
            case "pubg_global":
            default:
                Log.d("qqq", "default" + gameTag);
                // pubg_global and every unknown tag reach PipelineRecorder, which takes two limits
                // from extras: record_max_interval defaults to 0 and record_max_former to 7000.
                long firstBufferInterval = data.getLongExtra("record_max_interval", 0L);
                long firstBufferUpLimit = data.getLongExtra("record_max_former", 7000L);
                ret = new PipelineRecorder(displayManager, context.getApplicationContext(), config, packageName, firstBufferInterval, firstBufferUpLimit);
                break;
        }
        return ret;
    }

    public static AbsRecorder genAutoRecorder(Context context, @NonNull Intent data) {
        String packageName = data.hasExtra("package_name") ? data.getStringExtra("package_name") : "";
        DisplayManager displayManager = (DisplayManager)(context.getSystemService(Context.DISPLAY_SERVICE));
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics display = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(display);

        RecorderConfig config = RecorderConfig.makeDefault();
        // Uses fixed values instead of Intent flags: flags 4, twice the default video bit rate,
        // and a 1440 by 720 output size.
        config.setEnableFlags(4);
        config.setVideoBitRate(config.getVideoBitRate() * 2);
        config.enableAudioRecord(true);
        config.enableVideoRecord(true);
        config.setSoundType(2);
        config.setWidth(1440);
        config.setHeight(720);
        long firstBufferInterval = data.getLongExtra("record_max_interval", 0L);
        // Unlike getRecorder, record_max_former defaults to 0 here, not 7000.
        long firstBufferUpLimit = data.getLongExtra("record_max_former", 0L);
        AbsRecorder recorder = new PipelineRecorder(displayManager, context.getApplicationContext(), config, packageName, firstBufferInterval, firstBufferUpLimit);
        recorder.recordStart();
        return recorder;
    }
}
