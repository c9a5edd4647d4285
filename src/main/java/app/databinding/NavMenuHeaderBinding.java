/*
 * Typed holder that a generated subclass fills with the inflated root. The 0 passed to the base
 * constructor means the base class tracks no observable fields here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for R.layout.nav_menu_header: the root LinearLayout, and 0 observed fields.
 */
public abstract class NavMenuHeaderBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public NavMenuHeaderBinding(Object bindingComponent, View root, LinearLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
