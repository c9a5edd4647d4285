/*
 * Typed holder for the single ScreenshotImageview in the view_screenshot layout. It observes no
 * values, so the 0 passed to the superclass reserves no local fields. bind and both inflate
 * overloads pass that layout id to ViewDataBinding, which constructs the matching implementation
 * and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ui.ScreenshotImageview;

public abstract class ScreenshotViewBinding extends ViewDataBinding
{
    public final ScreenshotImageview ivImage;
    
    public ScreenshotViewBinding(final Object o, final View view, final ScreenshotImageview ivImage) {
        super(o, view, 0);
        this.ivImage = ivImage;
    }
    
    public static ScreenshotViewBinding bind(final View view) {
        // Reading the mapper makes sure it is initialised.
        final DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ScreenshotViewBinding)ViewDataBinding.bind(null, view, R.layout.view_screenshot);
    }
    
    public static ScreenshotViewBinding inflate(final LayoutInflater layoutInflater) {
        final DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ScreenshotViewBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_screenshot, null, false, null);
    }
    
    /**
     * When b is true the inflated root is attached to viewGroup.
     */
    public static ScreenshotViewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ScreenshotViewBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_screenshot, viewGroup, b, null);
    }
}
