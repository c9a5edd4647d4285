/*
 * A plain RecyclerView holder wrapping one inflated guide page.
 */
package com.ralletor.clickshare2.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GuideViewHolder extends RecyclerView.ViewHolder {
    public GuideViewHolder(View view) {
        super(view);
    }
}
