package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * When the carousel comes to rest, marks the step of the fully visible item and schedules the
 * next auto-scroll.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final GoProActivity activity;

    public RecyclerScrollListener(GoProActivity goProActivity) {
        this.activity = goProActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // While no item is fully visible, the steps and the schedule are left as they are.
        if (position >= 0) {
            activity.step1Progress.setSelected(false);
            activity.step2Progress.setSelected(false);
            activity.step3Progress.setSelected(false);
            activity.step4Progress.setSelected(false);
            activity.step5Progress.setSelected(false);
            activity.selectStep(position);
            activity.scheduleAutoScroll();
        }
    }
}
