/*
 * Abstract data-binding type for fragment_connection_assistant_welcome. It exposes three buttons
 * and a StatusModel variable. The factories route through ViewDataBinding, which builds the
 * concrete binding for this layout and casts it. Buttons come in through the constructor, and
 * supplying the model is left to the abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

import app.viewmodel.StatusModel;

public abstract class ConnectionAssistantWelcomeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final AppCompatButton thirdButton;
    /**
     * Holds the StatusModel that the layout reads. It is null until a model is supplied.
     */
    public StatusModel mViewModel;

    public ConnectionAssistantWelcomeBinding(Object _bindingComponent, View _root
        , AppCompatButton firstButton
        , AppCompatButton secondButton
        , AppCompatButton thirdButton
    ) {
        // One local field slot is reserved, so ViewDataBinding can track one observed object for
        // this layout.
        super(_bindingComponent, _root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
    /**
     * The parameter is nullable, so implementations must handle the model being cleared.
     */
    public abstract void setViewModel(@Nullable StatusModel ViewModel);
    @NonNull
    public static ConnectionAssistantWelcomeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // root may be null, and attachToRoot only has an effect when it is not. The trailing null
        // selects the default binding component.
        return (ConnectionAssistantWelcomeBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_connection_assistant_welcome, root, attachToRoot, null);
    }
    @NonNull
    public static ConnectionAssistantWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // Inflates without a parent and without attaching. Layout params from the layout root are
        // therefore not resolved against any container.
        return (ConnectionAssistantWelcomeBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_connection_assistant_welcome, null, false, null);
    }
    public static ConnectionAssistantWelcomeBinding bind(@NonNull View view) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // Binds an existing view. It fails with a cast error if that view was inflated from
        // another layout.
        return (ConnectionAssistantWelcomeBinding)ViewDataBinding.bind(null,
            view, R.layout.fragment_connection_assistant_welcome);
    }
}
