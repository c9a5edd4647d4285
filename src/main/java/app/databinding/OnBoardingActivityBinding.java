/*
 * Declares the binding for the activity_on_boarding layout, exposing its tab strip and its pager.
 * The static factories inflate the layout or bind an existing view through ViewDataBinding, which
 * chooses the concrete binding. The concrete class supplies both views through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralletor.clickshare.presenter.R;
import com.google.android.material.tabs.TabLayout;

public abstract class OnBoardingActivityBinding extends ViewDataBinding {


    /**
     * Tab strip from the tl_indicators id, which is slot 2 in the concrete binding's map.
     */
    public final TabLayout tlIndicators;

    /**
     * Pager from the vp_on_boarding_guide id, which is slot 1.
     */
    public final ViewPager2 vpOnBoardingGuide;

    /**
     * The tab layout comes before the pager in the argument list, the reverse of their slot order.
     */
    public OnBoardingActivityBinding(Object _bindingComponent, View _root, TabLayout tlIndicators, ViewPager2 vpOnBoardingGuide) {
        // Zero local fields: nothing is observed, so the concrete binding needs no change
        // handling.
        super(_bindingComponent, _root, 0);
        this.tlIndicators = tlIndicators;
        this.vpOnBoardingGuide = vpOnBoardingGuide;
    }
    public static OnBoardingActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The shared binder mapper is read, but no binding component is passed on.
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (OnBoardingActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_on_boarding, root, attachToRoot, null);
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static OnBoardingActivityBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (OnBoardingActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_on_boarding, null, false, null);
    }

    /**
     * Attaches to a view already inflated from activity_on_boarding.
     */
    public static OnBoardingActivityBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (OnBoardingActivityBinding)ViewDataBinding.bind(null, view, R.layout.activity_on_boarding);
    }
}
