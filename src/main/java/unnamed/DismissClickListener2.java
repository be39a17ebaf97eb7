package unnamed;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final RewardHintDialog owner;

    DismissClickListener2(RewardHintDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Sends message 11 with arg1 202 before the dialog is dismissed.
        HandlerUtil.sendArg1(null, 11, 202);

        owner.dismiss();
    }
}
