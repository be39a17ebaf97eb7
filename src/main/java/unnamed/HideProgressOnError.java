/*
 * Runnable posted to the achievement handler after a server error or a success without data; when
 * run it hides the given progress bar.
 */
package unnamed;

import android.widget.ProgressBar;

import golive.common.UIHelper;

class HideProgressOnError implements Runnable {
    final AchievementStatusCallback owner;
    private final ProgressBar progressBar;

    HideProgressOnError(final AchievementStatusCallback owner, final ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        UIHelper.setVisible(progressBar, false);
    }
}
