/*
 * Looks up a view by id below a root and returns the first match found while walking the root's
 * children in index order, or null if none matches.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.IdRes;

public class ViewFinder {
    // Searches the direct children's subtrees only, not the root view itself.
    @Nullable
    public static <T extends View> T findInChildren(View root, @IdRes int id) {
        // A plain View has no children to search, so it gives null even when the root's own id
        // matches.
        if (!(root instanceof ViewGroup)) {
            return null;
        }

        ViewGroup vg = (ViewGroup) root;
        int childCount = vg.getChildCount();
        // findViewById checks each child and its whole subtree, so a deep descendant of an earlier
        // child wins over a later child itself.
        for (int i = 0; i < childCount; i++) {
            // The cast is unchecked: a match of another type fails with ClassCastException where
            // the caller assigns the result.
            @SuppressWarnings("unchecked")
            T view = (T) vg.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
