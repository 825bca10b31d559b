/*
 * A sprite that moves back and forth by spd on every update, with no timer, mirrored while moving
 * in the positive direction. When the player's hit point reaches its lower part it calls
 * player.finish(13).
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Hazard extends GameObject {

    public Image[] frames;
    public int defaultAnchor = Graphics.TOP|Graphics.LEFT;
    public int frame;
    public int range;
    public int movement;
    public int spd;

    public boolean reversing;

    public Hazard( Image[] images, GameScreen view, int x, int y, int range, int spd, int startTF) {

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

        transform = startTF;
        anchorOffset = Graphics.TOP|Graphics.LEFT;

        player = view.player;
    }

    public void update( DirectGraphics dg ) {

        // movement is applied before the step below, so the drawn position lags the new movement
        // by one update.
        x = startX - player.offsetX + movement;
        y = startY - player.offsetY;

        if(reversing)
        {
                movement+=spd;
                if( movement > range )
                    reversing = !reversing;

                transform = dg.FLIP_HORIZONTAL;
        }
        else {
                movement-=spd;
                if( movement < 0 )
                    reversing = !reversing;

                transform = 0;
        }


        if (x > -width && x < view.width && y > -height && y < view.height) {


            // player is past the hazard
            if (player.hitY > y + height && player.state<13){

                draw( dg );

            }
            else
            {
                // player reached the hazard?
                if (player.hitY > y + 35 && player.hitX > x && player.hitX < x + width) {
                    player.finish(13);
                }

                view.addEffect(this);
            }


        }

    }

    public void draw( DirectGraphics dg ) {
        dg.drawImage(frames[frame], x, y, anchorOffset, transform);
    }

    /**
     * transform is left as is; the next update sets it again from reversing.
     */
    public void reset() {
        x = startX;
        y = startY;
        frame = 0;
        reversing = false;
        movement = 0;
    }


}
