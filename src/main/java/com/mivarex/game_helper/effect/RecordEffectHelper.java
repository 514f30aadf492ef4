/*
 * Keeps per-game recording settings as one JSON list in shared preferences through SPHelperImpl.
 * getRecordEffects reads and deserializes the list, and on first access it writes three default
 * entries. getRecordEffect maps every package except the two named games to the shared "other"
 * entry. It then returns the matching bean, or a new default bean if nothing matches.
 * saveRecordEffect replaces the whole list.
 */
package com.mivarex.game_helper.effect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivarex.game_helper.GamePkgConstants;
import com.mivarex.game_helper.SPHelperImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RecordEffectHelper {

    //通过游戏包名获取录屏设置数据
    public static RecordEffectBean getRecordEffect(Context context, String pkg) {
        // The list is loaded before the empty-pkg check, so even a call with an empty pkg writes
        // the defaults on first use.
        List<RecordEffectBean> recordEffects = getRecordEffects(context);
        if (TextUtils.isEmpty(pkg)) {
            return new RecordEffectBean();
        }
        // For example, "com.example.game" becomes SP_KEY_OTHER_PKG, so all other games share one
        // stored entry.
        if (!pkg.equals("com.tencent.tmgp.sgame") && !pkg.equals("com.tencent.tmgp.pubgmhd")) {
            pkg = GamePkgConstants.SP_KEY_OTHER_PKG;
        }
        if (recordEffects != null && recordEffects.size() > 0) {
            for (RecordEffectBean recordEffect : recordEffects) {
                if (recordEffect.getGamePkg().equals(pkg)) {
                    return recordEffect;
                }
            }
        }
        // If no entry matches, the caller gets a new bean with NO_SOUND and HD that is not saved.
        return new RecordEffectBean();
    }

    //保存所有录屏设置数据
    public static void saveRecordEffect(Context context, List<RecordEffectBean> needUpdateData) {
        // Overwrites the stored list, so callers must pass every entry, not only the changed ones.
        SPHelperImpl.save(context, RecordEffectConstants.SP_KEY_RECORD_EFFECT, new Gson().toJson(needUpdateData));
    }

    //获取所有录屏设置数据
    public static List<RecordEffectBean> getRecordEffects(Context context) {
        SharedPreferences sp = SPHelperImpl.getSP(context);
        // If the key is missing, the defaults are written back, so later reads take the stored
        // path.
        if (sp == null || !SPHelperImpl.contains(context, RecordEffectConstants.SP_KEY_RECORD_EFFECT)) {
            List<RecordEffectBean> recordEffects = getRecordEffectDefaultData();
            SPHelperImpl.save(context, RecordEffectConstants.SP_KEY_RECORD_EFFECT, new Gson().toJson(recordEffects));
            return recordEffects;
        }
        String data = sp.getString(RecordEffectConstants.SP_KEY_RECORD_EFFECT, "");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // RecordEffectBean items instead of maps.
        return gson.fromJson(data, new TypeToken<List<RecordEffectBean>>() {
        }.getType());
    }


    //录屏的默认数据
    private static List<RecordEffectBean> getRecordEffectDefaultData() {
        // The "other" entry's package must equal the key that getRecordEffect uses for games that
        // are not listed, or those games never match.
        List<RecordEffectBean> recordEffectList = new ArrayList<>();
        RecordEffectBean kplRecord = new RecordEffectBean();
        kplRecord.setGameName("王者荣耀");
        kplRecord.setGamePkg("com.tencent.tmgp.sgame");
        kplRecord.setTag("kpl");
        kplRecord.setRecordVideoDpi(EnumRecordDpi.HD);
        kplRecord.setRecordAudioSource(EnumRecordSource.INNER);

        RecordEffectBean pugRecord = new RecordEffectBean();
        pugRecord.setGameName("和平精英");
        pugRecord.setGamePkg("com.tencent.tmgp.pubgmhd");
        pugRecord.setTag("pubg");
        pugRecord.setRecordVideoDpi(EnumRecordDpi.HD);
        pugRecord.setRecordAudioSource(EnumRecordSource.INNER);

        RecordEffectBean ohterRecord = new RecordEffectBean();
        ohterRecord.setGameName("其它游戏");
        ohterRecord.setGamePkg(GamePkgConstants.SP_KEY_OTHER_PKG);
        ohterRecord.setTag("other");
        ohterRecord.setRecordVideoDpi(EnumRecordDpi.HD);
        ohterRecord.setRecordAudioSource(EnumRecordSource.INNER);
        recordEffectList.add(kplRecord);
        recordEffectList.add(pugRecord);
        recordEffectList.add(ohterRecord);
        return recordEffectList;
    }

}
