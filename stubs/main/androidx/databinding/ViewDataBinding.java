/*
 * Stand-in for androidx.databinding.ViewDataBinding of the data-binding runtime, which no registry
 * serves: the base class of the bindings in app/databinding. Written from what those bindings and
 * the app's DataBinderMapperImpl call:
 * - mapBindings collects an inflated layout's views into numbered slots, read from their tags
 *   ("binding_N", and "layout/NAME_N" on a root) or their ids, and binds included layouts;
 * - inflateInternal and bind inflate a layout or take an inflated one and ask the app's mapper
 *   (DataBindingUtil.sMapper) for its binding;
 * - updateRegistration / updateLiveDataRegistration (and ViewDataBindingKtx for flows) watch what
 *   a binding reads; a change the binding accepts in onFieldChange schedules executeBindings on
 *   the main thread. LiveData and flows are watched only while the binding has a lifecycle owner.
 * Fields other classes set (mContainingBinding, mInStateFlowRegisterObserver) are public.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.ralletor.clickshare.presenter.R;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    /** The binding whose layout includes this one; it runs this binding's updates with its own. */
    public ViewDataBinding mContainingBinding;

    /** Set by a binding while it registers a flow; the flow's first value then needs no update. */
    public boolean mInStateFlowRegisterObserver;

    private final View root;
    private final Watch[] watches;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private LifecycleOwner owner;
    private boolean updateScheduled;

    /**
     * bindingComponent is dropped here, whereas the runtime keeps it for the binding adapters it
     * gets.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.watches = new Watch[localFieldCount];
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Marks every view of a layout with several top-level views as belonging to this binding. */
    protected void setRootTag(View[] roots) {
        for (View view : roots) {
            view.setTag(R.id.dataBinding, this);
        }
    }

    /** Takes a variable of the layout; a binding without variables takes none. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Whether a change of the watched object in local field localFieldId needs an update. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the pending values into the views. */
    protected abstract void executeBindings();

    /** Runs an included binding's update inside the update of the binding that includes it. */
    protected static void executeBindingsOn(ViewDataBinding included) {
        if (included.hasPendingBindings()) {
            included.executeBindings();
        }
    }

    /** Schedules one update on the main thread; an included binding leaves it to its includer. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        // Unlike the runtime, which waits for a lifecycle owner that is not yet started, this
        // always schedules. It posts to a Handler rather than the next Choreographer frame, and
        // the posted task calls executeBindings directly, without the runtime's
        // executePendingBindings and its rebind callbacks.
        synchronized (this) {
            if (updateScheduled) {
                return;
            }
            updateScheduled = true;
        }
        mainThread.post(() -> {
            synchronized (this) {
                updateScheduled = false;
            }
            if (hasPendingBindings()) {
                executeBindings();
            }
        });
    }

    /**
     * The owner whose lifecycle LiveData and flows are watched with. Kotlin code sets it as the
     * property lifecycleOwner, which needs this getter.
     */
    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    /**
     * Unlike the runtime, this adds no listener to the owner's lifecycle, so nothing runs pending
     * bindings when the owner starts.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (owner == lifecycleOwner) {
            return;
        }
        for (Watch watch : watches) {
            if (watch != null) {
                watch.stop();
            }
        }
        owner = lifecycleOwner;
        for (Watch watch : watches) {
            if (watch != null) {
                watch.start(owner);
            }
        }
    }

    /** Watches an Observable in local field localFieldId; false if it is watched already. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (watches(localFieldId, observable)) {
            return false;
        }
        replaceWatch(localFieldId, observable == null ? null : new PropertyWatch(this, localFieldId, observable));
        return true;
    }

    /** Watches a LiveData in local field localFieldId; false if it is watched already. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (watches(localFieldId, liveData)) {
            return false;
        }
        replaceWatch(localFieldId, liveData == null ? null : new LiveDataWatch(this, localFieldId, liveData));
        return true;
    }

    boolean watches(int localFieldId, Object target) {
        Watch current = watches[localFieldId];
        return current == null ? target == null : current.target == target;
    }

    /** Stops what local field localFieldId watched and starts watch (null: watch nothing). */
    void replaceWatch(int localFieldId, Watch watch) {
        if (watches[localFieldId] != null) {
            watches[localFieldId].stop();
        }
        watches[localFieldId] = watch;
        if (watch != null) {
            watch.start(owner);
        }
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        if (parent == null || !attachToParent) {
            return bind(bindingComponent, inflater.inflate(layoutId, parent, false), layoutId);
        }
        int before = parent.getChildCount();
        inflater.inflate(layoutId, parent, true);
        View[] added = new View[parent.getChildCount() - before];
        for (int i = 0; i < added.length; i++) {
            added[i] = parent.getChildAt(before + i);
        }
        if (added.length == 1) {
            return bind(bindingComponent, added[0], layoutId);
        }
        return DataBindingUtil.sMapper.getDataBinder((DataBindingComponent) bindingComponent, added, layoutId);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.sMapper.getDataBinder((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * The views of a layout by slot: a root's slot is the number its "layout/NAME_N" tag ends
     * with, a view tagged "binding_N" takes slot N, any other view the slot viewsWithIds gives its
     * id. An included layout's root in a slotted view is bound as includes lists it for that slot.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int slotCount,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, new View[] {root}, slotCount, includes, viewsWithIds);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int slotCount,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] slots = new Object[slotCount];
        for (View root : roots) {
            Object tag = root.getTag();
            int slot = tag instanceof String && ((String) tag).startsWith("layout")
                    ? Integer.parseInt(((String) tag).substring(((String) tag).lastIndexOf('_') + 1))
                    : -1;
            collect(bindingComponent, root, slot, slots, includes, viewsWithIds);
        }
        return slots;
    }

    private static void collect(DataBindingComponent bindingComponent, View view, int slot, Object[] slots,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && slots[slot] == null) {
            slots[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            if (child.getTag(R.id.dataBinding) != null) {
                continue; // a custom view's own binding holds these views
            }
            if (tag instanceof String && ((String) tag).startsWith("layout")) {
                if (includes != null && slot >= 0) {
                    includes.bind(bindingComponent, slot, (String) tag, child, slots);
                }
                // The runtime still maps a layout-tagged child like any other view when no include
                // matches it. Here the views under such a child are never collected.
                continue;
            }
            int childSlot = tag instanceof String && ((String) tag).startsWith("binding_")
                    ? Integer.parseInt(((String) tag).substring("binding_".length()))
                    : -1;
            collect(bindingComponent, child, childSlot, slots, includes, viewsWithIds);
        }
    }

    /** The layouts included in each slotted view: their names, their bindings' slots, their ids. */
    protected static final class IncludedLayouts {
        private final String[][] names;
        private final int[][] slots;
        private final int[][] layoutIds;

        public IncludedLayouts(int slotCount) {
            names = new String[slotCount][];
            slots = new int[slotCount][];
            layoutIds = new int[slotCount][];
        }

        public void setIncludes(int parentSlot, String[] names, int[] slots, int[] layoutIds) {
            this.names[parentSlot] = names;
            this.slots[parentSlot] = slots;
            this.layoutIds[parentSlot] = layoutIds;
        }

        void bind(DataBindingComponent bindingComponent, int parentSlot, String tag, View includedRoot,
                Object[] into) {
            if (names[parentSlot] == null) {
                return;
            }
            for (int i = 0; i < names[parentSlot].length; i++) {
                if (tag.startsWith("layout/" + names[parentSlot][i] + "_")) {
                    into[slots[parentSlot][i]] = ViewDataBinding.bind(bindingComponent, includedRoot,
                            layoutIds[parentSlot][i]);
                }
            }
        }
    }

    /**
     * What one local field watches. It holds its binding weakly, so a long-lived model does not
     * keep a gone screen's binding, and stops watching once the binding is gone.
     */
    abstract static class Watch {
        final Object target;
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;

        Watch(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        /** Starts watching; owner may be null. */
        abstract void start(LifecycleOwner owner);

        abstract void stop();

        ViewDataBinding binding() {
            return binding.get();
        }

        /** Hands a change of the target to the binding, which schedules an update if it needs one. */
        void changed(int fieldId) {
            ViewDataBinding current = binding.get();
            if (current == null) {
                stop();
            } else if (current.onFieldChange(localFieldId, target, fieldId)) {
                current.requestRebind();
            }
        }
    }

    /** Watches an Observable's property changes, with or without a lifecycle owner. */
    private static final class PropertyWatch extends Watch {
        private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(propertyId);
            }
        };

        PropertyWatch(ViewDataBinding binding, int localFieldId, Observable target) {
            super(binding, localFieldId, target);
        }

        @Override
        void start(LifecycleOwner owner) {
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        void stop() {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }

    /** Watches a LiveData while the owner is started; without an owner it is not watched. */
    private static final class LiveDataWatch extends Watch {
        private final Observer<Object> observer = value -> changed(0);

        LiveDataWatch(ViewDataBinding binding, int localFieldId, LiveData<?> target) {
            super(binding, localFieldId, target);
        }

        @Override
        @SuppressWarnings("unchecked")
        void start(LifecycleOwner owner) {
            if (owner != null) {
                ((LiveData<Object>) target).observe(owner, observer);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        void stop() {
            ((LiveData<Object>) target).removeObserver(observer);
        }
    }
}
