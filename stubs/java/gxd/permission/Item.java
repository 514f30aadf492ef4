// Stand-in for the gxd UI SDK (not served on this machine): only the members this app calls.
package gxd.permission;

/**
 * One row of a PermissionView. type: 0 plain text, 2 permission (icon, title, secondary text),
 * 3 divider, 4 text with links.
 */
public class Item {
    public final int type;
    public final CharSequence text;
    public int iconResId;
    public CharSequence secondaryText;

    public Item(int type) {
        this(type, null);
    }

    public Item(int type, CharSequence text) {
        this.type = type;
        this.text = text;
    }
}
