/*
 * Restyles the welcome screen's second button whenever the first-time flag changes. For each value
 * it picks one of two background drawables and loads it with the fragment's resources and the view
 * context's theme before setting it on the button.
 */
package app.connection;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWelcomeFragment;

import app.databinding.ConnectionAssistantWelcomeBinding;

import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class WelcomeStateObserver implements Observer {
    public final ConnectionAssistantWelcomeBinding binding;
    public final ConnectionAssistantWelcomeFragment fragment;
    public final View view;

    public WelcomeStateObserver(ConnectionAssistantWelcomeBinding connectionAssistantWelcomeBinding, ConnectionAssistantWelcomeFragment connectionAssistantWelcomeFragment, View view) {
        this.binding = connectionAssistantWelcomeBinding;
        this.fragment = connectionAssistantWelcomeFragment;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value fails the not-null check below and throws.
        Boolean isFirstTime = (Boolean) obj;
        KProperty<Object>[] properties = ConnectionAssistantWelcomeFragment.propertyRefs;
        Intrinsics.checkNotNullParameter(this.binding, "$this_with");
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.view, "$view");
        Intrinsics.checkNotNullExpressionValue(isFirstTime, "isFirstTime");
        // true selects the plain transparent background and false the bordered one, so a returning
        // user (false) sees the button with a border.
        int i = isFirstTime.booleanValue() ? R.drawable.bg_btn_connection_assistant_transparent : R.drawable.bg_btn_connection_assistant_transparent_with_border;
        Resources m = this.fragment.getResources();
        // Loading with the view's context theme makes theme attributes inside the drawable resolve
        // against the screen's current theme.
        Resources.Theme theme = this.view.getContext().getTheme();
        this.binding.secondButton.setBackground(ResourcesCompat.getDrawable(m, i, theme));
    }
}
