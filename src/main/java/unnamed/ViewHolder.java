/*
 * Per-row cache of child views for AchievementAdapter, filled once at inflation and stored as the
 * row's tag so recycled rows skip view lookups.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {
    final AchievementAdapter adapter;
    public FrameLayout rootView;
    public FrameLayout contentView;
    public TextView nameView;
    public TextView statusView;
    public ProgressBar loadingView;

    ViewHolder(AchievementAdapter adapter) {
        this.adapter = adapter;
    }
}
