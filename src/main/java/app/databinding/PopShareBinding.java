/*
 * Holds typed references to the two linear layouts and the text view of the share pop-up layout.
 * Its static methods either inflate that layout or attach to a view that is already inflated. Each
 * one hands the layout resource to the data binding base class, which builds the concrete binding
 * and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public abstract class PopShareBinding extends ViewDataBinding {

    public final LinearLayout llShare;
    public final LinearLayout llShareAll;
    public final TextView tvShareAll;

    /**
     * With attachToRoot false, root only supplies layout parameters, and the returned root view is
     * not added to it.
     */
    public static PopShareBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // reading the mapper makes sure the binding utility is initialised
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return ((PopShareBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_pop_share, root, attachToRoot, null));
    }

    /**
     * Inflates with no parent, so the root view has no parent layout parameters until it is added
     * to a container.
     */
    public static PopShareBinding inflate(final LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return ((PopShareBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_pop_share, null, false, null));
    }

    public PopShareBinding(final Object _bindingComponent, final View _root, final LinearLayout llShare,
            final LinearLayout llShareAll, final TextView tvShareAll) {
        // Zero observable fields are reserved, because nothing in this layout is bound to an
        // expression.
        super(_bindingComponent, _root, 0);
        this.llShare = llShare;
        this.llShareAll = llShareAll;
        this.tvShareAll = tvShareAll;
    }

    /**
     * Attaches to a view already inflated from the share layout, passing a null binding component.
     */
    public static PopShareBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (PopShareBinding)androidx.databinding.ViewDataBinding.bind(null, view, R.layout.view_pop_share);
    }
}
