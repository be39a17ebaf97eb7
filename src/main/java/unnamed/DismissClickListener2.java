package unnamed;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final RewardHintDialog owner;

    DismissClickListener2(RewardHintDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Sends MessageHelper (null, 11, 202) before the dialog is dismissed.
        MessageHelper.sendMessage(null, 11, 202);

        owner.dismiss();
    }
}
