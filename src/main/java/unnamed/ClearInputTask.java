package unnamed;

import com.sellania.advertlib.layout.LoginSection;

/**
 * The Class ClearInputTask.
 */
public class ClearInputTask implements Runnable {

    /** The section. */
    final LoginSection section;

    /** Instantiates a new clear input task. */
    public ClearInputTask(LoginSection section) {
        this.section = section;
    }

    /** Clears the code input. */
    @Override
    public void run() {
        // Requires LoginSection.getTxtCode to return a non-null field when this runs.
        LoginSection.getTxtCode(section).setText("");
    }

}
