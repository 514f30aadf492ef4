// Stand-in for the maker's push client SDK (not served on this machine): only the members this app calls.
package com.mivarex.push.library.client;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Registration stand-in: there is no push service here, so register() grants at once a
 * registration id that is fixed for (appId, packageName), and broadcasts it to the app's
 * PushMessageReceiver as the push service would.
 */
public class PushClient {
    public void register(Context context, String appId, String packageName) {
        String regId = UUID.nameUUIDFromBytes((appId + "/" + packageName).getBytes()).toString();
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage(packageName)
                .putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_REGISTER_SUCCESS)
                .putExtra(PushMessageReceiver.EXTRA_REG_ID, regId));
    }
}
