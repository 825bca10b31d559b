/*
 * Paces a two-frame sprite left and right near a fixed world spot and, when the player's hit point
 * reaches its lower band, freezes it on frame 2 and calls player.hit(1). Each update turns the
 * world position into a screen position from the player's offsets, steps animation and movement on
 * a timer, and then draws the bird or passes it to view.addEffect. reset restores the start state
 * so the bird can be met again.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Bird extends GameObject {

    public Image[] frames;
    public int defaultAnchor = Graphics.TOP | Graphics.LEFT;
    public int frame;
    public int range;
    public int movement;
    public int spd;
    public int tick;

    public boolean reversing;

    public Bird(Image[] images, GameScreen view, int x, int y, int range, int spd) {

        this.spd = spd;
        this.range = range;

        this.frames = images;
        this.view = view;
        this.x = x;
        startX = x;
        startY = y;
        this.y = y;
        width = frames[0].getWidth();
        height = frames[0].getHeight();

        // Only the lowest 20 pixels collide: a 48-pixel sprite gives bottomOffset 28.
        bottomOffset = height - 20;
        transform = 0;
        anchorOffset = Graphics.TOP | Graphics.LEFT;

        player = view.player;
    }

    public void update(DirectGraphics dg ) {

        x = startX - player.offsetX + movement;
        y = startY - player.offsetY;

        // tick is zeroed and then incremented, so steps happen every fifth call; a triggered bird
        // stops moving and keeps frame 2.
        if( (tick>4) && !triggered )
        {
            tick = 0;
            if( frame == 0 )
                frame = 1;
            else
                frame = 0;


            // Direction flips only after passing a bound: with spd 2 and range 10, movement goes
            // to -2, climbs to 12, then falls back.
            if (reversing) {
                movement += spd;
                if (movement > range) {
                    reversing = !reversing;
                }

                transform = dg.FLIP_HORIZONTAL;
            } else {
                movement -= spd;
                if (movement < 0) {
                    reversing = !reversing;
                }

                transform = 0;
            }

        }


        tick++;

        if (x > -width && x < view.width && y > -height && y < view.height) {

            if( triggered ) {
                draw( dg );
            } else {

                // player is past the bird
                if (player.hitY > y + height) {

                    draw( dg );

                } else {
                    // hit
                    if (player.hitY > y + bottomOffset && player.hitX > x && player.hitX < x + width) {
                        triggered = true;
                        frame = 2;
                        player.hit(1);
                    }

                    view.addEffect(this);
                }
            }

        }

    }

    public void draw( DirectGraphics dg ) {
        dg.drawImage(frames[frame], x, y, anchorOffset, transform);
    }

    public void reset() {
        x = startX;
        y = startY;
        triggered = false;
        frame = 0;
        reversing = false;
        movement = 0;
        tick = 0;
        transform = 0;
    }
}
