// Stand-in for the gxd UI SDK (not served on this machine): only the members this app calls.
package gxd.permission;

import android.content.Context;
import android.widget.ListView;

/** The list of permission rows shown in the agreement dialog; rows come from a PermissionViewAdapter. */
public class PermissionView extends ListView {
    public PermissionView(Context context) {
        super(context);
        setDivider(null);
    }
}
