/*
 * Declares the typed view references and the view-model slot for the screenshot fragment layout,
 * and leaves all update logic to a concrete subclass. The static bind and inflate entry points
 * pass the layout id fragment_screenshot to ViewDataBinding, which picks the implementation for
 * that layout and constructs it. Callers then hand in a ScreenshotViewModel through setViewModel,
 * after which the subclass refreshes the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.viewmodel.ScreenshotViewModel;

public abstract class FragmentScreenshotBinding extends ViewDataBinding
{
    public final ImageView ivDelete;
    public final ImageView ivNext;
    public final ImageView ivPrevious;
    public final ImageView ivScreenshot;
    public final LinearLayout popupMsg;
    public final ProgressBar progressBar;
    public final TextView tvDate;
    public final TextView tvEmpty;
    public final TextView tvEmptyHint;
    public final TextView tvPromotionTitle;
    public final TextView tvScreenshotCount;
    public final TextView tvTitle;
    public final ViewPager2 viewPager;
    /**
     * The subclass reads this each time it recomputes bindings. Assign it through setViewModel,
     * which also marks the binding dirty and requests a rebind.
     */
    public ScreenshotViewModel viewModel;
    
    /**
     * n is passed straight to ViewDataBinding and sets how many observable local fields the
     * subclass may register. The view arguments arrive in a different order from the field
     * declarations, so match them by name when editing. tvEmpty is received as AppCompatTextView
     * but stored as TextView.
     */
    public FragmentScreenshotBinding(final Object o, final View view, final int n, final ImageView ivPrevious, final ImageView ivScreenshot, final ImageView ivDelete, final ImageView ivNext, final ProgressBar progressBar, final TextView tvScreenshotCount, final TextView tvDate, final TextView tvPromotionTitle, final AppCompatTextView tvEmpty, final LinearLayout popupMsg, final TextView tvEmptyHint, final TextView tvTitle, final ViewPager2 viewPager) {
        super(o, view, n);
        this.ivPrevious = ivPrevious;
        this.ivScreenshot = ivScreenshot;
        this.ivDelete = ivDelete;
        this.ivNext = ivNext;
        this.progressBar = progressBar;
        this.tvScreenshotCount = tvScreenshotCount;
        this.tvDate = tvDate;
        this.tvPromotionTitle = tvPromotionTitle;
        this.tvEmpty = tvEmpty;
        this.popupMsg = popupMsg;
        this.tvEmptyHint = tvEmptyHint;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
    
    public static FragmentScreenshotBinding bind(final View view) {
        // Reading the mapper makes sure it is initialised.
        final DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (FragmentScreenshotBinding)ViewDataBinding.bind(null, view, R.layout.fragment_screenshot);
    }
    
    public static FragmentScreenshotBinding inflate(final LayoutInflater layoutInflater) {
        final DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        // With a null parent, no layout parameters are derived from a container and the root is
        // not attached anywhere.
        return (FragmentScreenshotBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_screenshot, null, false, null);
    }
    
    public static FragmentScreenshotBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (FragmentScreenshotBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_screenshot, viewGroup, b, null);
    }
    
    /**
     * The subclass stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(final ScreenshotViewModel p0);
}
