/*
 * Creates or binds the spinner body layout: a FrameLayout root holding a RecyclerView. Either
 * inflate overload ends in bind, which looks up the required child and throws if it is absent. The
 * root doubles as the public body field.
 */
package app.spinner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.powerspinner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class BodyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout body;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static BodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BodyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root itself comes back, not the parent;
        // bind casts it to FrameLayout, and attaching is done separately.
        View rootView = inflater.inflate(R.layout.powerspinner_layout_body, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private BodyBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout body,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.body = body;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static BodyBinding bind(@NonNull View rootView) {
        // The root is the body, so both fields refer to the same FrameLayout.
        FrameLayout body = (FrameLayout) rootView;

        int id;
        // The labeled block lets any missing view skip to the shared error path below with id
        // already set.
        missingId:
        {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findInChildren(rootView, id);
            if (recyclerView == null) {
                // Leaving the block keeps id as R.id.recyclerView, so the error names that
                // resource.
                break missingId;
            }
            return new BodyBinding((FrameLayout) rootView, body,
                    recyclerView);
        }
        // Turns the numeric id into its full resource name so the exception message reads as a
        // readable identifier.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId) );
    }
}
