/*
 * Handler for a WalletSection's table. Message what 1 scrolls the table back to its start, and
 * what 2, the code WalletRowAdapter returns from getMessageWhat, scrolls the adapter to the
 * position in arg1; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.WalletSection;

public class  WalletHandler extends Handler {
	final WalletSection section;
    public WalletHandler(WalletSection pareant) {
		this.section = pareant;
	}
	@Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1 : WalletSection.getTable(section).scrollToStart();break;
			case 2 : WalletSection.getTableAdapter(section).scrollTo(msg.arg1);break;
		}
    }

}
