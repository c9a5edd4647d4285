/*
 * Declares typed references for a Wi-Fi status screen and the view model variable that drives
 * them. The views are a status icon, two buttons, two texts, a signal image, an animation view and
 * an included toast layout. The static inflate and bind methods go through the data binding base
 * class, which builds the concrete subclass. That subclass observes three live-data flags of the
 * model and switches the icon, the signal image and the animation view between visible and gone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralletor.clickshare.presenter.R;

import app.viewmodel.WifiStatusModel;

public abstract class WifiStatusBinding extends ViewDataBinding {

    /**
     * Set it through setViewModel: assigning the field directly neither registers observers nor
     * schedules a rebind.
     */
    public WifiStatusModel viewModel;
    public final AppCompatImageView ivStatusIcon;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatTextView titleText;
    /**
     * A nested binding for the included layout rather than a plain view; the subclass passes null
     * when that layout is absent from the inflated view.
     */
    public final CustomToastBinding extraInfo;
    public final LottieAnimationView lottieView;
    public final AppCompatImageView signalImage;
    public final AppCompatTextView ssidText;

    public static WifiStatusBinding inflate(final LayoutInflater inflater,
            final ViewGroup root, final boolean attachToRoot) {
        // reading the mapper makes sure the binding utility is initialised
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // With attachToRoot false, root only supplies layout parameters for the inflated screen.
        return ((WifiStatusBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connection_assistant_wifi_status, root, attachToRoot, null));
    }

    public static WifiStatusBinding inflate(final LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return ((WifiStatusBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connection_assistant_wifi_status, null, false, null));
    }

    public WifiStatusBinding(final Object _bindingComponent, final View _root,
            final AppCompatImageView ivStatusIcon,
            final AppCompatButton primaryButton, final AppCompatButton secondaryButton,
            final AppCompatTextView titleText, final CustomToastBinding extraInfo,
            final LottieAnimationView lottieView, final AppCompatImageView signalImage,
            final AppCompatTextView ssidText) {
        // Three observable slots are reserved, matching the three LiveData fields that the
        // subclass registers under local ids 0, 1 and 2.
        super(_bindingComponent, _root, 3);
        this.ivStatusIcon = ivStatusIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.extraInfo = extraInfo;
        this.lottieView = lottieView;
        this.signalImage = signalImage;
        this.ssidText = ssidText;
    }

    public static WifiStatusBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // Attaches to a view already inflated from the Wi-Fi status layout, with no binding
        // component.
        return (WifiStatusBinding)androidx.databinding.ViewDataBinding.bind(null, view, R.layout.fragment_connection_assistant_wifi_status);
    }

    /**
     * The implementation stores the model, sets its dirty bit and requests a rebind, which reads
     * the model's live-data flags again and registers observers on them.
     */
    public abstract void setViewModel(final WifiStatusModel viewModel);

}
