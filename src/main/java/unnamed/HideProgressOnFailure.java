/*
 * Runnable posted to the achievement handler after a transport failure or a parse exception; when
 * run it hides the given progress bar.
 */
package unnamed;

import android.widget.ProgressBar;

import golive.common.UIHelper;

class HideProgressOnFailure implements Runnable {
    final AchievementStatusCallback owner;
    private final ProgressBar progressBar;

    HideProgressOnFailure(final AchievementStatusCallback owner, final ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        UIHelper.setVisible(progressBar, false);
    }
}
