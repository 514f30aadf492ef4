// Stand-in for the view lookup of the kotlinx.android.synthetic fragment accessors (the Kotlin Android
// Extensions compiler plugin has no Maven build): the fragment's view with the id, as the plugin's
// _$_findCachedViewById finds it.
package kotlinx.android.synthetic;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {
    private SyntheticViews() {
    }

    /** The view with this id under the fragment's view; null while the fragment has no view (a platform type in Kotlin). */
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.findViewById(id);
    }
}
