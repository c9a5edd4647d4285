/*
 * View binding for fragment_connection_assistant_checking_wifi. inflate inflates the layout
 * without attaching it, adds it to the parent only on request, and then calls bind. bind looks up
 * icon_loading under the root and wraps the root and the icon. If the icon is absent it throws
 * NullPointerException naming the missing resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralletor.clickshare.presenter.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ConnectionAssistantCheckingWifiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconLoading;

  public ConnectionAssistantCheckingWifiBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView iconLoading) {
    this.root = root;
    this.iconLoading = iconLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ConnectionAssistantCheckingWifiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionAssistantCheckingWifiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.fragment_connection_assistant_checking_wifi, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionAssistantCheckingWifiBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: break skips the return and falls through to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.icon_loading;
      AppCompatImageView iconLoading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLoading == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws.
      return new ConnectionAssistantCheckingWifiBinding((ConstraintLayout) rootView, iconLoading);
    }
    // getResourceName gives the full name, so the message reads like "Missing required view with
    // ID: <package>:id/icon_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
