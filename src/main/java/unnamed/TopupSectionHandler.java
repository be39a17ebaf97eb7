/*
 * Forwards payment result messages to the TopupSection.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.TopupSection;

public class TopupSectionHandler extends Handler {

    final TopupSection section;

    public TopupSectionHandler(TopupSection section) {
        this.section = section;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Messages with arg1 equal to 3 are dropped. Any other arg1 is passed on with obj
                // cast to String.
                if (message.arg1 != 3) {
                    TopupSection.dispatchPayResult(this.section, message.arg1, (String) message.obj);
                }
                break;
            default:
                break;
        }
    }
}
