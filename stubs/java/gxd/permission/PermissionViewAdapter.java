// Stand-in for the gxd UI SDK (not served on this machine): only the members this app calls.
package gxd.permission;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class PermissionViewAdapter extends BaseAdapter {
    private final List<Item> mItems;

    public PermissionViewAdapter(List<Item> items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        Item item = getItem(position);
        int pad = dp(context, 8);
        if (item.type == 3) {
            View divider = new View(context);
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 1)));
            divider.setBackgroundColor(0x33808080);
            return divider;
        }
        TextView text = new TextView(context);
        text.setText(item.text);
        text.setPadding(pad, pad, pad, pad);
        if (item.type == 4) text.setMovementMethod(LinkMovementMethod.getInstance());
        if (item.type != 2) return text;
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        if (item.iconResId != 0) icon.setImageResource(item.iconResId);
        row.addView(icon, dp(context, 32), dp(context, 32));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(text);
        TextView secondary = new TextView(context);
        secondary.setText(item.secondaryText);
        secondary.setPadding(pad, 0, pad, 0);
        texts.addView(secondary);
        row.addView(texts);
        return row;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
