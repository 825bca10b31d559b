// Stand-in for the Nokia UI API (no registry serves it): a Canvas in full-screen mode,
// so the soft keys reach keyPressed as KEY_SOFTKEY1 and KEY_SOFTKEY2.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    public static final int KEY_SOFTKEY1 = -6;
    public static final int KEY_SOFTKEY2 = -7;

    /**
     * Unlike Nokia's FullCanvas, which throws IllegalStateException, this accepts addCommand.
     */
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
