/*
 * Shows a two-page horizontal guide in a ViewPager2 inflated through view binding. A nested
 * adapter builds each page from an item layout. It fills page 0 with the search image and text,
 * and any other position with the Wi-Fi switch image and text. A page change callback, built with
 * this view, is registered on the pager only while the view is attached to a window.
 */
package com.ralletor.clickshare2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ui.GuidePageChangeCallback;

import com.ralletor.clickshare.presenter.R;

import java.util.LinkedHashMap;

import app.databinding.NoMeetingRoomBinding;
import app.databinding.NoMeetingRoomItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NoMeetingRoomGuideView extends LinearLayout {
    public final GuidePageChangeCallback pageChangeCallback;
    public final NoMeetingRoomBinding binding;

    private final LinkedHashMap viewCache = new LinkedHashMap();

    public NoMeetingRoomGuideView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");

        // Inflating with attachToRoot true makes the guide layout a child of this LinearLayout.
        NoMeetingRoomBinding binding = NoMeetingRoomBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, this, true)");
        this.binding = binding;

        GuidePagerAdapter adapter = new NoMeetingRoomGuideView.GuidePagerAdapter();
        ViewPager2 pager = this.binding.viewPager;
        pager.setAdapter(adapter);
        // Orientation 0 is horizontal paging.
        pager.setOrientation(0);
        // The callback is created here but is registered only in onAttachedToWindow.
        pageChangeCallback = new GuidePageChangeCallback(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // registers the page change callback on the pager
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach pairs with the attach-time registration, so the pager keeps no
        // callback while this view is detached.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    public static final class GuidePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public GuidePagerAdapter() {
        }

        @Override
        public final int getItemCount() {
            // The count is fixed at two pages, matching the two branches in onBindViewHolder.
            return 2;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the item view itself.
            NoMeetingRoomItemBinding binding = NoMeetingRoomItemBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            NoMeetingRoomItemBinding itemBinding = binding;
            return new GuideViewHolder(itemBinding.getRoot());
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            Context context = itemView.getContext();
            // Position 0 is the search page; every other position, here only 1, is the Wi-Fi page.
            if (position == 0) {
                ((ImageView)itemView.findViewById(R.id.iv_image)).setImageResource(R.drawable.ic_search_ip);
                ((TextView)itemView.findViewById(R.id.tv_detail)).setText((CharSequence)context.getString(R.string.search_ip));
            } else {
                ((ImageView)itemView.findViewById(R.id.iv_image)).setImageResource(R.drawable.ic_switch_wifi);
                ((TextView)itemView.findViewById(R.id.tv_detail)).setText((CharSequence)context.getString(R.string.switch_wifi));
            }

        }
    }
}
