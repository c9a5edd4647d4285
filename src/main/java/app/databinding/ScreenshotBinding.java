/*
 * Keeps the screenshot viewer's views in step with a ScreenshotViewModel. Its five LiveData values
 * are observed in local slots 0–4; onFieldChange turns a change in any of them into a dirty bit,
 * setViewModel and invalidateAll add their own bits, and each ends in requestRebind.
 * executeBindings snapshots and clears the bits under the object lock, reads only the LiveData
 * whose bits are set and writes only the views those bits cover, so other views keep their last
 * values. Bits: 1 paths, 2 image ready, 4 selected index, 8 previous enabled, 16 has next, 32 view
 * model, 64 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.viewmodel.ScreenshotViewModel;

import java.util.List;

public final class ScreenshotBinding extends FragmentScreenshotBinding {

    /**
     * Maps view ids to slots 6–18 of the 19-entry array that mapBindings fills; slots 0–5 hold the
     * views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, with the meanings given above; every access outside the constructor
     * holds this object's lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_screenshots, 6);
        sViewsWithIds.put(R.id.v_bg_top, 7);
        sViewsWithIds.put(R.id.v_bg_bottom, 8);
        sViewsWithIds.put(R.id.tv_promotion_title, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_date, 11);
        sViewsWithIds.put(R.id.barrier, 12);
        sViewsWithIds.put(R.id.gl_middle, 13);
        sViewsWithIds.put(R.id.gl_middle2, 14);
        sViewsWithIds.put(R.id.tv_screenshotTitle, 15);
        sViewsWithIds.put(R.id.tv_screenshotDepictions, 16);
        sViewsWithIds.put(R.id.tv_screenshotPopupMsg, 17);
        sViewsWithIds.put(R.id.iv_delete, 18);
    }

    public ScreenshotBinding(DataBindingComponent bindingComponent, View root) {
        // Mapping happens in a helper so the array exists before the chained constructor call,
        // which must be the first statement.
        this(bindingComponent, root, mapViews(bindingComponent, root));
    }

    /** Maps the layout and checks the types of the views no field keeps. */
    private static Object[] mapViews(DataBindingComponent bindingComponent, View root) {
        Object[] originalBindings = ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds);
        Barrier barrier = (Barrier) originalBindings[12];
        Guideline glMiddle = (Guideline) originalBindings[13];
        Guideline glMiddle2 = (Guideline) originalBindings[14];
        View vBgBottom = (View) originalBindings[8];
        View vBgTop = (View) originalBindings[7];
        return originalBindings;
    }

    private ScreenshotBinding(DataBindingComponent bindingComponent, View root, Object[] originalBindings) {
        // Declares 5 local field slots, matching the five LiveData cases in onFieldChange; the
        // remaining arguments are the mapped views in the superclass's parameter order.
        super(bindingComponent, root, 5,
                (ImageView) originalBindings[2],
                (ImageView) originalBindings[5],
                (ImageView) originalBindings[18],
                (ImageView) originalBindings[4],
                (ProgressBar) originalBindings[3],
                (TextView) originalBindings[1],
                (TextView) originalBindings[11],
                (TextView) originalBindings[9],
                (AppCompatTextView) originalBindings[16],
                (LinearLayout) originalBindings[17],
                (TextView) originalBindings[15],
                (TextView) originalBindings[10],
                (ViewPager2) originalBindings[6]);
        this.mDirtyFlags = -1;
        this.ivPrevious.setTag((Object) null);
        this.ivScreenshot.setTag((Object) null);
        this.ivNext.setTag((Object) null);
        ((ConstraintLayout) originalBindings[0]).setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.tvScreenshotCount.setTag((Object) null);
        // Stores this binding on the root view under R.id.dataBinding so the binding can be found
        // again from that view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                androidx.lifecycle.MutableLiveData tmpScreenshots = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                        result = true;
                    }
                }
                return result;
            case 1:
                androidx.lifecycle.MutableLiveData tmpLoaded = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                        result = true;
                    }
                }
                return result;
            case 2:
                androidx.lifecycle.MutableLiveData tmpIndex = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                        result = true;
                    }
                }
                return result;
            case 3:
                LiveData tmpHasPrevious = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                        result = true;
                    }
                }
                return result;
            case 4:
                LiveData tmpHasNext = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                        result = true;
                    }
                }
                return result;
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(ScreenshotViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScreenshotViewModel screenshotViewModel = this.viewModel;
        String screenshotCountText = null;
        boolean loaded = false;
        int progressBarVisibility = 0;
        int previousEnabledVisibility = 0;
        int nextEnabledVisibility = 0;
        // 0x7f covers bits 1 to 64; when none is set nothing is read, and because every view write
        // below uses a narrower mask, nothing is written.
        if ((dirtyFlags & 0x7f) != 0) {
            // Bits 1, 4, 32 or 64: paths or selected index changed, or a new view model or full
            // invalidation.
            if ((dirtyFlags & 0x65) != 0) {
                androidx.lifecycle.MutableLiveData<List<String>> tmpScreenshots = null;
                androidx.lifecycle.MutableLiveData<Integer> screenshotViewModelIndex = null;
                if (screenshotViewModel != null) {
                    tmpScreenshots = screenshotViewModel.getPaths();
                    screenshotViewModelIndex = screenshotViewModel.getSelectedIndex();
                }
                // Re-registering slots 0 and 2 on each pass keeps them observing the current view
                // model's LiveData, with null when there is none.
                this.updateLiveDataRegistration(0, tmpScreenshots);
                this.updateLiveDataRegistration(2, screenshotViewModelIndex);
                List<String> screenshots = null;
                if (tmpScreenshots != null) {
                    screenshots = tmpScreenshots.getValue();
                }
                Integer index = null;
                if (screenshotViewModelIndex != null) {
                    index = screenshotViewModelIndex.getValue();
                }
                // Missing values fall back to 0, and the text gets index+1 and the count: index 2
                // of 5 paths gives 3 and 5, and no view model gives 1 and 0.
                int screenshotCount = screenshots != null ? screenshots.size() : 0;
                int currentIndex = index == null ? 0 : index.intValue();
                screenshotCountText = this.tvScreenshotCount.getResources().getString(R.string.screenshot_count, currentIndex + 1, screenshotCount);
            }
            // Bits 2, 32 or 64; a null LiveData or value unboxes to false, so the image counts as
            // not ready.
            if ((dirtyFlags & 0x62) != 0) {
                androidx.lifecycle.MutableLiveData<Boolean> tmpLoaded = null;
                if (screenshotViewModel != null) {
                    tmpLoaded = screenshotViewModel.getImageReady();
                }
                this.updateLiveDataRegistration(1, tmpLoaded);
                loaded = ViewDataBinding.safeUnbox(tmpLoaded != null ? tmpLoaded.getValue() : null);
                if ((dirtyFlags & 0x62) != 0) {
                    if (loaded) {
                        dirtyFlags = dirtyFlags | 256;
                    } else {
                        dirtyFlags = dirtyFlags | 128;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE: the progress bar shows until the image is
                // ready.
                progressBarVisibility = loaded ? 8 : 0;
            }
            if ((dirtyFlags & 0x68) != 0) {
                androidx.lifecycle.LiveData tmpPreviousEnabled = null;
                if (screenshotViewModel != null) {
                    tmpPreviousEnabled = screenshotViewModel.isPrevEnabled();
                }
                this.updateLiveDataRegistration(3, tmpPreviousEnabled);
                boolean previousEnabled = ViewDataBinding.safeUnbox(tmpPreviousEnabled != null ? (Boolean) tmpPreviousEnabled.getValue() : null);
                if ((dirtyFlags & 0x68) != 0) {
                    if (previousEnabled) {
                        dirtyFlags = dirtyFlags | 4096;
                    } else {
                        dirtyFlags = dirtyFlags | 2048;
                    }
                }
                // The previous arrow is shown only while previous is enabled and is GONE
                // otherwise; slot 3 observes isPrevEnabled.
                previousEnabledVisibility = previousEnabled ? 0 : 8;
            }
            if ((dirtyFlags & 0x70) != 0) {
                androidx.lifecycle.LiveData tmpNextEnabled = null;
                if (screenshotViewModel != null) {
                    tmpNextEnabled = screenshotViewModel.getHasNext();
                }
                // Slot 4 observes getHasNext; a missing value hides the next arrow.
                this.updateLiveDataRegistration(4, tmpNextEnabled);
                boolean nextEnabled = ViewDataBinding.safeUnbox(tmpNextEnabled != null ? (Boolean) tmpNextEnabled.getValue() : null);
                if ((dirtyFlags & 0x70) != 0) {
                    if (nextEnabled) {
                        dirtyFlags = dirtyFlags | 1024;
                    } else {
                        dirtyFlags = dirtyFlags | 512;
                    }
                }
                nextEnabledVisibility = nextEnabled ? 0 : 8;
            }
        }
        // Writes use the same masks as the reads above, so a local still at its default is never
        // written unless its block ran.
        if ((dirtyFlags & 0x62) != 0) {
            // Both arrows accept clicks only once the image is ready, so they are unclickable
            // whenever the progress bar is shown.
            this.ivPrevious.setClickable(loaded);
            this.ivNext.setClickable(loaded);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x68) != 0) {
            this.ivPrevious.setVisibility(previousEnabledVisibility);
        }
        if ((dirtyFlags & 0x70) != 0) {
            this.ivNext.setVisibility(nextEnabledVisibility);
        }
        if ((dirtyFlags & 0x65) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScreenshotCount, screenshotCountText);
        }
    }
}
