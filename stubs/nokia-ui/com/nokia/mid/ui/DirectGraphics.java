// Stand-in for the Nokia UI API (no registry serves it): only the members NiniBoard calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

    int FLIP_HORIZONTAL = 0x2000;
    int ROTATE_90 = 90;
    int ROTATE_180 = 180;
    int ROTATE_270 = 270;

    // Draws the image flipped, or rotated counter-clockwise by 90, 180 or 270 degrees
    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
