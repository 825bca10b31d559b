// Stand-in for the Nokia UI API (no registry serves it): only the members NiniBoard calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils {

    // MIDP 2.0 transforms for a counter-clockwise rotation of 0, 90, 180, 270 degrees
    private static final int[] ROTATIONS = { Sprite.TRANS_NONE, Sprite.TRANS_ROT270, Sprite.TRANS_ROT180, Sprite.TRANS_ROT90 };

    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
                int transform = manipulation == FLIP_HORIZONTAL ? Sprite.TRANS_MIRROR : ROTATIONS[manipulation / 90];
                g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
            }
        };
    }
}
