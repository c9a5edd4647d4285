package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for R.layout.nav_menu_header: the root LinearLayout, and 0 observed fields.
 */
public abstract class ClickShareBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public ClickShareBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
