package com.ralletor.clickshare2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d_2;
import androidx.viewpager2.widget.ViewPager2;

import app.coroutines.ClickActionListener;
import app.coroutines.HiltBaseFragmentActivity;
import app.coroutines.OnBoardingStep;
import app.databinding.OnBoardingActivityBinding;
import app.databinding.OnBoardingItemBinding;
import app.ui.SharedPreferenceUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the onboarding guide, or directly opens ClickShareMainActivity when KEY_HAS_LAUNCHED is set.
 */
public final class OnBoardingActivity extends HiltBaseFragmentActivity {

    public SharedPreferenceUtils sharedPreferenceUtils;
    /**
     * Page order here is the order of pages in the pager and of the tab indicators. Arrays.asList
     * gives a fixed-size list.
     */
    public final List<OnBoardingStep> pages = Arrays.asList(new OnBoardingStep[]{
            OnBoardingStep.ViewRoomDisplayStep.INSTANCE,
            OnBoardingStep.ConnectToClickShareStep.INSTANCE,
            OnBoardingStep.GetHelpStep.INSTANCE
    });
    public OnBoardingActivityBinding binding;
    /**
     * The flag is written before the main screen starts, so later launches skip the guide.
     * finish() keeps the guide off the back stack.
     */
    public final Function0<Unit> launchMainAction = () -> {
        sharedPreferenceUtils.putBoolean("KEY_HAS_LAUNCHED", true);

        Intent intent = new Intent();
        intent.setClass(this, ClickShareMainActivity.class);
        startActivity(intent);
        finish();
        return Unit.INSTANCE;
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isTablet resource sets the locked orientation: true gives landscape, false gives
        // portrait.
        boolean isLandscape = getResources().getBoolean(com.ralletor.clickshare.presenter.R.bool.isTablet);
        setRequestedOrientation(
                !isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Only launchMainAction writes this key, and it only writes true. The guide therefore
        // appears only if the key was stored as false elsewhere.
        if (sharedPreferenceUtils.getBoolean("KEY_HAS_LAUNCHED", true)) {
            // KEY_HAS_LAUNCHED is set (it defaults to true)
            // Directly display ClickShareMainActivity
            Intent intent = new Intent();
            intent.setClass(this, ClickShareMainActivity.class);
            startActivity(intent);
            // No content view was set in this branch, so the activity finishes at once instead of
            // staying blank behind the main screen.
            finish();
        } else {
            // Display the OnBoarding guide
            binding = OnBoardingActivityBinding.inflate(LayoutInflater.from(this));
            setContentView(binding != null ? binding.root : null);
            OnBoardingPagerAdapter onBoardingPagerAdapter = new OnBoardingPagerAdapter(launchMainAction);

            // Submit the pages to the adapter's differ
            AsyncListDiffer<OnBoardingStep> differ = onBoardingPagerAdapter.mDiffer;
            // The generation is bumped before any branch. When an earlier background diff finishes
            // with an older generation, AsyncListDiffer drops its result.
            int runGeneration = ++differ.mMaxScheduledGeneration;
            List<OnBoardingStep> previousList = differ.mList;
            // Submitting the same list instance again changes nothing.
            if (pages != previousList) {
                List<OnBoardingStep> previousReadOnlyList = differ.mReadOnlyList;
                ListUpdateCallback updateCallback = differ.mUpdateCallback;
                if (pages == null) {
                    int removedCount = previousList.size();
                    differ.mList = null;
                    differ.mReadOnlyList = Collections.emptyList();
                    updateCallback.onRemoved(0, removedCount);
                    differ.onCurrentListChanged(previousReadOnlyList, null);
                } else if (previousList == null) {
                    differ.mList = pages;
                    differ.mReadOnlyList = Collections.unmodifiableList(pages);
                    updateCallback.onInserted(0, pages.size());
                    differ.onCurrentListChanged(previousReadOnlyList, null);
                } else {
                    // Both lists are non-null: compute the diff in the background
                    differ.mConfig.mBackgroundThreadExecutor.execute(
                            new d_2(differ, previousList, pages, runGeneration));
                }
            }

            // Read once into a local, because onDestroy clears the field.
            OnBoardingActivityBinding currentBinding = binding;
            if (currentBinding != null) {
                ViewPager2 guidePager = currentBinding.guidePager;
                // The adapter must be set before the mediator is attached, since attaching throws
                // when the pager has no adapter.
                guidePager.setAdapter(onBoardingPagerAdapter);
                guidePager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                TabLayout tabLayout = currentBinding.tabLayout;
                // The tab configurator is empty, so the tabs are plain page indicators with no
                // text or icon.
                TabLayoutMediator mediator = new TabLayoutMediator(
                        tabLayout,
                        guidePager,
                        (tab, position) -> {
                        });

                // Attach the mediator
                if (mediator.attached) {
                    throw new IllegalStateException("TabLayoutMediator is already attached");
                }
                if ((mediator.adapter = guidePager.getAdapter()) == null) {
                    throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                }
                mediator.attached = true;
                TabLayoutMediator.TabLayoutOnPageChangeCallback pageChangeCallback =
                        new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout);
                // Swiping the pager moves the selected tab.
                guidePager.mExternalPageChangeCallbacks.mCallbacks.add(pageChangeCallback);
                TabLayoutMediator.ViewPagerOnTabSelectedListener tabSelectedListener =
                        new TabLayoutMediator.ViewPagerOnTabSelectedListener(guidePager, true);
                ArrayList<TabLayout.BaseOnTabSelectedListener> selectedListeners = tabLayout.selectedListeners;
                // The contains check stops the same listener from being added twice.
                if (!selectedListeners.contains(tabSelectedListener)) {
                    selectedListeners.add(tabSelectedListener);
                }
                TabLayoutMediator.PagerAdapterObserver adapterObserver = mediator.new PagerAdapterObserver();
                // The tabs are rebuilt whenever the adapter's data changes.
                mediator.adapter.mObservable.registerObserver(adapterObserver);
                // Builds one tab per adapter item. The list was inserted synchronously above, so
                // this gives three tabs now.
                mediator.populateTabsFromPagerAdapter();
                tabLayout.setScrollPosition(guidePager.getCurrentItem(), 0.0F, true, true);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references once the activity is destroyed. Code that reads binding checks
        // it for null.
        binding = null;
    }

    /**
     * Adapter showing one onboarding step per page.
     */
    public static final class OnBoardingPagerAdapter extends ListAdapter<OnBoardingStep, PageViewHolder> {
        /**
         * One action is shared by every page holder.
         */
        public final Function0<Unit> onGotItClickedAction;

        public OnBoardingPagerAdapter(Function0<Unit> onGotItClickedAction) {
            super(new OnBoardingDiffCallback());
            this.onGotItClickedAction = onGotItClickedAction;
        }

        @Override
        public final PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            OnBoardingItemBinding binding =
                    OnBoardingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PageViewHolder(
                    binding,
                    onGotItClickedAction
            );
        }

        @Override
        public final void onBindViewHolder(PageViewHolder holder, int position) {
            OnBoardingStep item = mDiffer.mReadOnlyList.get(holder.getAdapterPosition());
            OnBoardingItemBinding binding = holder.binding;
            binding.tvTitle.setText(item.titleRes);
            binding.tvMessage.setText(item.messageRes);
            binding.ivBg.setImageResource(item.iconRes);
            View btGotIt = binding.btGotIt;
            // INVISIBLE keeps the button's space, so the layout does not shift between pages.
            btGotIt.setVisibility(item.skippable ? View.VISIBLE : View.INVISIBLE);
            btGotIt.setOnClickListener(new ClickActionListener(0, holder));
        }

        public static final class OnBoardingDiffCallback extends DiffUtil.ItemCallback<OnBoardingStep> {
            @Override
            public final boolean areItemsTheSame(
                    OnBoardingStep oldItem,
                    OnBoardingStep newItem
            ) {
                // Items are matched by type alone, so a step with the same type counts as the same
                // item even if its resources change.
                return oldItem.type == newItem.type;
            }

            @Override
            public final boolean areContentsTheSame(
                    OnBoardingStep oldItem,
                    OnBoardingStep newItem
            ) {
                // skippable is not compared, so a change to it alone does not trigger a rebind.
                return (oldItem.iconRes == newItem.iconRes
                        && oldItem.titleRes == newItem.titleRes
                        && oldItem.messageRes == newItem.messageRes);
            }
        }
    }

    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public final OnBoardingItemBinding binding;
        public final Function0<Unit> onGotItClickedAction;

        public PageViewHolder(OnBoardingItemBinding binding, Function0<Unit> onGotItClickedAction) {
            super(binding.root);
            this.binding = binding;
            this.onGotItClickedAction = onGotItClickedAction;
        }
    }

    public static final int DEFAULT_STATE = 0;
}
