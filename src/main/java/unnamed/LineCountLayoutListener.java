/*
 * One-shot layout listener. Once the owner's document text and scroll view exist, it makes the
 * scroll view focusable only when the text has more lines than maxLines. In either case focus then
 * goes to the owner's left button.
 */
package unnamed;

import android.view.ViewTreeObserver;

class LineCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RewardHintDialog owner;
    private final int maxLines;

    LineCountLayoutListener(RewardHintDialog owner, int maxLines) {
        this.owner = owner;
        this.maxLines = maxLines;
    }

    public void onGlobalLayout() {
        if (owner.docText == null || owner.docScroll == null) {
            return;
        }

        // Unregisters before measuring so later layouts skip the check. While either view is null
        // it stays registered and tries again on the next layout.
        owner.docText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        boolean isMoreThanZeroLines = owner.docText.getLineCount() > maxLines;
        owner.docScroll.setFocusable(isMoreThanZeroLines);
        if (isMoreThanZeroLines) {
            owner.leftButton.requestFocus();
        } else {
            owner.leftButton.requestFocus();
        }
    }
}
