/*
 * Holds the views of the view_custom_toast layout through plain view binding, with no expressions.
 * inflate creates the layout and then calls bind, which looks up the required children by id and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralletor.clickshare.presenter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomToastBinding implements ViewBinding {
    /**
     * Layout root, returned by getRoot.
     */
    public final ConstraintLayout rootView;

    /**
     * Text view found under the message id.
     */
    public final AppCompatTextView message;

    public CustomToastBinding(ConstraintLayout rootView, AppCompatTextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CustomToastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand, so the binding wraps the layout
        // root and not the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomToastBinding bind(View rootView) {
        // The id of the first view that is missing ends up in the exception.
        int id = R.id.icon;
        // The icon must be present for binding to succeed, but it is not stored in a field.
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.message;
            AppCompatTextView message = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (message != null) {
                // The cast requires the root view to be a ConstraintLayout.
                return new CustomToastBinding((ConstraintLayout) rootView, message);
            }
        }
        // Resolves the id to its resource name so the message shows which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
