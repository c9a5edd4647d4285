/*
 * Keeps the screenshot fragment's views in step with a ScreenshotViewModel by tracking pending
 * changes in a bit set. Each observed source, an empty-state StateFlow and five LiveData values,
 * owns one local field id and one dirty bit. When a source changes, onFieldChange routes to a
 * handler that sets its bit, and the next rebind runs executeBindings. That method swaps the flags
 * out under the lock, re-reads and re-registers only the flagged sources, and writes visibility,
 * clickability and the count text.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.viewmodel.ScreenshotViewModel;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class FragmentScreenshotBindingImpl extends FragmentScreenshotBinding
{
    /**
     * Maps layout ids to slots 8–18 of the array built by mapBindings; slots 0–7 are filled from
     * the layout's binding tags. Slots 9, 10, 14, 15 and 16 are located but not passed to the
     * superclass.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit layout: 0x01 isEmpty, 0x02 paths, 0x04 image ready, 0x08 selected index, 0x10 prev
     * enabled, 0x20 hasData, 0x40 view model replaced, 0x80 full refresh.
     */
    public long dirtyFlags;
    
    static {
        VIEW_IDS = new SparseIntArray();
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.vp_screenshots, 8);
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.v_bg_top, 9);
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.v_bg_bottom, 10);
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.tv_promotion_title, 11);
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.tv_title, 12);
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.tv_date, 13);
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.barrier, 14);
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.gl_middle, 15);
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.gl_middle2, 16);
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.tv_screenshotPopupMsg, 17);
        FragmentScreenshotBindingImpl.VIEW_IDS.put(R.id.iv_delete, 18);
    }
    
    public FragmentScreenshotBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // 19 is the array size, covering slots 0 through 18, the highest index in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, FragmentScreenshotBindingImpl.VIEW_IDS));
    }
    
    private FragmentScreenshotBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
        // The 6 passed upward reserves local field ids 0–5, one for each source handled in
        // onFieldChange.
        super(bindingComponent, view, 6, (ImageView)views[2], (ImageView)views[7], (ImageView)views[18], (ImageView)views[6], (ProgressBar)views[3], (TextView)views[1], (TextView)views[13], (TextView)views[11], (AppCompatTextView)views[5], (LinearLayout)views[17], (TextView)views[4], (TextView)views[12], (ViewPager2)views[8]);
        // Every bit is set here, but invalidateAll at the end replaces this with 0x80 alone.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)views[0]).setTag((Object)null);
        this.ivPrevious.setTag((Object)null);
        this.ivScreenshot.setTag((Object)null);
        this.ivNext.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.tvScreenshotCount.setTag((Object)null);
        this.tvEmpty.setTag((Object)null);
        this.tvEmptyHint.setTag((Object)null);
        // Stores this binding on the root under R.id.dataBinding, so a later lookup of the root's
        // binding returns this instance instead of creating another.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    /**
     * Each onChange handler acts only on fieldId 0. It ORs in its own dirty bit and returns true
     * so a rebind is scheduled. Any other fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelHasData(final LiveData liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
            return true;
        }
    }
    
    private boolean onChangeViewModelIsEmpty(final Flow flow, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    private boolean onChangeViewModelIsPrevEnabled(final LiveData liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
        }
    }
    
    /**
     * The paths list (0x02) and the selected index (0x08) both feed the count text.
     */
    private boolean onChangeViewModelLstShotName(final MutableLiveData liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }
    
    private boolean onChangeViewModelScreenshotIndex(final MutableLiveData liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
        }
    }
    
    private boolean onChangeViewModelIsLoaded(final MutableLiveData liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and zeroing it under the lock means a change reported during the
            // view updates sets a fresh bit for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ScreenshotViewModel viewModel = this.viewModel;
        int progressVisibility;
        int prevVisibility;
        boolean loaded;
        String screenshotCount;
        int emptyVisibility;
        int screenshotVisibility;
        // 0xFF covers every source and control bit. When none is set, only defaults are assigned,
        // and no view is touched because each update below tests a mask inside 0xFF.
        if ((0xFFL & dirtyFlags) != 0x0L) {
            // 0xC1 means isEmpty changed (0x01), the model was replaced (0x40) or a full refresh
            // was requested (0x80). The 0x40 and 0x80 pair appears in every mask, so a new model
            // re-reads all sources.
            if ((dirtyFlags & 0xC1L) != 0x0L) {
                StateFlow isEmpty = null;
                if (viewModel != null) {
                    isEmpty = viewModel.isEmpty();
                }
                // Registers the StateFlow of local field 0 while flagging the registration as in progress.
                this.mInStateFlowRegisterObserver = true;
                try {
                    // Re-registering on each pass moves the observer for local field 0 onto the
                    // current model's flow and away from any earlier model's flow.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isEmpty);
                } finally {
                    this.mInStateFlowRegisterObserver = false;
                }
                // safeUnbox turns a null flow or null value into false, so without a model the
                // empty-state views are GONE (8).
                final boolean empty = ViewDataBinding.safeUnbox(isEmpty != null ? (Boolean)isEmpty.getValue() : null);
                if ((dirtyFlags & 0xC1L) != 0x0L) {
                    // Records the branch taken in bits 0x100 and above. No mask in this method
                    // tests those bits, so they do not change which views are written.
                    dirtyFlags |= empty ? 512L : 256L;
                }
                if (!empty) {
                    emptyVisibility = 8;
                }
                else {
                    emptyVisibility = 0;
                }
            }
            else {
                emptyVisibility = 0;
            }
            if ((dirtyFlags & 0xCAL) != 0x0L) {
                MutableLiveData<List<String>> lstShotName;
                MutableLiveData<Integer> screenshotIndex;
                if (viewModel != null) {
                    lstShotName = viewModel.getPaths();
                    screenshotIndex = viewModel.getSelectedIndex();
                }
                else {
                    lstShotName = null;
                    screenshotIndex = null;
                }
                this.updateLiveDataRegistration(1, lstShotName);
                this.updateLiveDataRegistration(3, screenshotIndex);
                List<String> list;
                if (lstShotName != null) {
                    list = lstShotName.getValue();
                }
                else {
                    list = null;
                }
                Integer index;
                if (screenshotIndex != null) {
                    index = screenshotIndex.getValue();
                }
                else {
                    index = null;
                }
                // Missing values fall back to 0, and the shown position is one-based. Index 2 with
                // 5 paths formats the string with (3, 5); with no model the arguments are (1, 0).
                final int size = list != null ? list.size() : 0;
                final int position = index == null ? 0 : index.intValue();
                final Object[] array = new Object[2];
                final Resources resources = this.tvScreenshotCount.getResources();
                array[0] = position + 1;
                array[1] = size;
                screenshotCount = resources.getString(R.string.screenshot_count, array);
            }
            else {
                screenshotCount = null;
            }
            if ((dirtyFlags & 0xC4L) != 0x0L) {
                MutableLiveData<Boolean> isLoaded = null;
                if (viewModel != null) {
                    isLoaded = viewModel.getImageReady();
                }
                this.updateLiveDataRegistration(2, isLoaded);
                // A null image-ready state counts as not loaded, which keeps the progress bar
                // VISIBLE (0) and the arrows unclickable.
                loaded = ViewDataBinding.safeUnbox(isLoaded != null ? isLoaded.getValue() : null);
                if ((dirtyFlags & 0xC4L) != 0x0L) {
                    dirtyFlags |= loaded ? 32768L : 16384L;
                }
                progressVisibility = loaded ? 8 : 0;
            }
            else {
                progressVisibility = 0;
                loaded = false;
            }
            if ((dirtyFlags & 0xD0L) != 0x0L) {
                LiveData isPrevEnabled = null;
                if (viewModel != null) {
                    isPrevEnabled = viewModel.isPrevEnabled();
                }
                this.updateLiveDataRegistration(4, isPrevEnabled);
                final boolean prevEnabled = ViewDataBinding.safeUnbox(isPrevEnabled != null ? (Boolean)isPrevEnabled.getValue() : null);
                if ((dirtyFlags & 0xD0L) != 0x0L) {
                    dirtyFlags |= prevEnabled ? 8192L : 4096L;
                }
                if (!prevEnabled) {
                    prevVisibility = 8;
                }
                else {
                    prevVisibility = 0;
                }
            }
            else {
                prevVisibility = 0;
            }
            if ((dirtyFlags & 0xE0L) != 0x0L) {
                LiveData hasData = null;
                if (viewModel != null) {
                    hasData = viewModel.getHasData();
                }
                this.updateLiveDataRegistration(5, hasData);
                final boolean data = ViewDataBinding.safeUnbox(hasData != null ? (Boolean)hasData.getValue() : null);
                if ((dirtyFlags & 0xE0L) != 0x0L) {
                    dirtyFlags |= data ? 2048L : 1024L;
                }
                // hasData true shows the screenshot (VISIBLE, 0); false or null removes it (GONE,
                // 8).
                screenshotVisibility = data ? 0 : 8;
            }
            else {
                screenshotVisibility = 0;
            }
        }
        else {
            // These defaults are never applied, because every view update below is gated by a mask
            // that is zero in this case.
            screenshotCount = null;
            prevVisibility = 0;
            screenshotVisibility = 0;
            loaded = false;
            emptyVisibility = 0;
            progressVisibility = 0;
        }
        // Image readiness drives clickability for both arrows, so they stay inert until the image
        // is ready even while previous is visible.
        if ((dirtyFlags & 0xC4L) != 0x0L) {
            this.ivPrevious.setClickable(loaded);
            this.ivNext.setClickable(loaded);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((0xD0L & dirtyFlags) != 0x0L) {
            this.ivPrevious.setVisibility(prevVisibility);
        }
        if ((0xE0L & dirtyFlags) != 0x0L) {
            this.ivScreenshot.setVisibility(screenshotVisibility);
        }
        if ((0xCAL & dirtyFlags) != 0x0L) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.tvScreenshotCount, screenshotCount);
        }
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            this.tvEmpty.setVisibility(emptyVisibility);
            this.tvEmptyHint.setVisibility(emptyVisibility);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so pending single-source bits are dropped; 0x80 alone
            // already makes every group recompute.
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids must match executeBindings: 0 isEmpty flow, 1 paths, 2 image ready, 3
        // selected index, 4 prev enabled, 5 hasData. The casts depend on that pairing, and an
        // unknown id returns false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 5: {
                return this.onChangeViewModelHasData((LiveData)object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelIsPrevEnabled((LiveData)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelScreenshotIndex((MutableLiveData)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelIsLoaded((MutableLiveData)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelLstShotName((MutableLiveData)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelIsEmpty((Flow)object, fieldId);
            }
        }
    }
    
    @Override
    public void setViewModel(final ScreenshotViewModel viewModel) {
        // 0x40 makes all five groups re-read from the new model and move their observers onto it
        // on the next pass.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }
}
