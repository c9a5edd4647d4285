/*
 * Decides at start whether to show the onboarding pager or go straight to ClickShareMainActivity,
 * based on the KEY_HAS_LAUNCHED flag in PreferenceStore. When the guide is shown, onCreate builds
 * an OnBoardingPagerAdapter over the fixed step list, attaches it to a ViewPager2 and links a
 * TabLayout as page indicator. Each page's "Got it" button is handed the shared launchMainAction
 * through PageViewHolder. That action sets the flag, opens the main activity and finishes this
 * one. The binding field is valid only between onCreate and onDestroy.
 */
package com.ralletor.clickshare2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.coroutines.ClickActionListener;
import app.coroutines.HiltBaseFragmentActivity;
import app.coroutines.OnBoardingStep;
import app.databinding.OnBoardingActivityBinding;
import app.databinding.OnBoardingItemBinding;
import app.ui.PreferenceStore;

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

    public PreferenceStore sharedPreferenceUtils;
    /**
     * Page order follows list order; the list is fixed-size, and the three steps are submitted
     * once in onCreate.
     */
    public final List<OnBoardingStep> pages = Arrays.asList(new OnBoardingStep[]{
            OnBoardingStep.ViewRoomDisplayStep.instance,
            OnBoardingStep.ConnectToClickShareStep.instance,
            OnBoardingStep.GetHelpStep.instance
    });
    public OnBoardingActivityBinding binding;
    /**
     * Writes the flag before starting the main activity, so a later launch takes the direct path
     * in onCreate; finish() removes the guide from the back stack so Back does not return to it.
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
        // The resource boolean picks the lock: true gives landscape, false gives portrait.
        boolean isLandscape = getResources().getBoolean(com.ralletor.clickshare.presenter.R.bool.isTablet);
        setRequestedOrientation(
                !isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Only launchMainAction writes this key, and it only writes true. The guide therefore
        // appears until "Got it" was tapped once.
        if (sharedPreferenceUtils.getBoolean("KEY_HAS_LAUNCHED", false)) {
            // KEY_HAS_LAUNCHED is set
            // Directly display ClickShareMainActivity
            Intent intent = new Intent();
            intent.setClass(this, ClickShareMainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Display the OnBoarding guide
            binding = OnBoardingActivityBinding.inflate(LayoutInflater.from(this));
            setContentView(binding != null ? binding.getRoot() : null);
            // Every page holder receives the same launchMainAction, so any page's button ends
            // onboarding the same way.
            OnBoardingPagerAdapter onBoardingPagerAdapter = new OnBoardingPagerAdapter(launchMainAction);

            onBoardingPagerAdapter.submitList(pages);

            OnBoardingActivityBinding currentBinding = binding;
            if (currentBinding != null) {
                ViewPager2 guidePager = currentBinding.vpOnBoardingGuide;
                // The adapter must be set before mediator.attach(), which needs the pager to have
                // one to build tabs.
                guidePager.setAdapter(onBoardingPagerAdapter);
                guidePager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                TabLayout tabLayout = currentBinding.tlIndicators;
                // The empty tab configurator leaves tabs without text or icon; the mediator
                // creates one tab per adapter item (three here) and keeps selection in step with
                // swipes.
                TabLayoutMediator mediator = new TabLayoutMediator(
                        tabLayout,
                        guidePager,
                        (tab, position) -> {
                        });

                mediator.attach();
                // Moves the indicator to the pager's current item right away instead of waiting
                // for the first page change.
                tabLayout.setScrollPosition(guidePager.getCurrentItem(), 0.0F, true, true);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the reference to the destroyed view tree; binding is null again after this point.
        binding = null;
    }

    /**
     * Adapter showing one onboarding step per page.
     */
    public static final class OnBoardingPagerAdapter extends ListAdapter<OnBoardingStep, PageViewHolder> {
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
            // Reads the item through the holder's adapter position, which matches position while
            // binding.
            OnBoardingStep item = getItem(holder.getAdapterPosition());
            OnBoardingItemBinding binding = holder.binding;
            binding.tvTitle.setText(item.titleRes);
            binding.tvMessage.setText(item.messageRes);
            binding.ivBg.setImageResource(item.iconRes);
            View btGotIt = binding.btGotIt;
            // INVISIBLE rather than GONE keeps the button's space, so page layouts do not shift
            // between steps.
            btGotIt.setVisibility(item.skippable ? View.VISIBLE : View.INVISIBLE);
            // The listener is reset on each bind because a recycled holder may show a different
            // step; it is given the holder, which carries onGotItClickedAction.
            btGotIt.setOnClickListener(new ClickActionListener(0, holder));
        }

        public static final class OnBoardingDiffCallback extends DiffUtil.ItemCallback<OnBoardingStep> {
            @Override
            public final boolean areItemsTheSame(
                    OnBoardingStep oldItem,
                    OnBoardingStep newItem
            ) {
                // Steps count as the same item when their type matches, whatever their resources.
                return oldItem.type == newItem.type;
            }

            @Override
            public final boolean areContentsTheSame(
                    OnBoardingStep oldItem,
                    OnBoardingStep newItem
            ) {
                // Only the three resource ids are compared; a step that differs only in skippable
                // counts as unchanged and is not rebound.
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
            super(binding.getRoot());
            this.binding = binding;
            this.onGotItClickedAction = onGotItClickedAction;
        }
    }

    public static final int DEFAULT_STATE = 0;
}
