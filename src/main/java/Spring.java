/*
 * A sloped launcher with the same diagonal test as Ramp: startRight chooses the falling diagonal,
 * otherwise the rising one, and launched records the side the player's hit point entered on. A
 * jumping player over a normal spring scores a point per update, while a grounded player, or any
 * player on a badGuy spring, who ends up on the other side of the line triggers
 * player.hit(springHeight).
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Spring extends GameObject {

    public int defaultAnchor = Graphics.TOP | Graphics.LEFT;

    /**
     * Value passed to player.hit; 3 unless the longer constructor sets another.
     */
    public int springHeight = 3;
    public boolean startRight;
    public boolean launched;

    public boolean badGuy;

    public Spring(Image image, GameScreen view, int x, int y, int startTF, boolean startRight) {

        this.image = image;
        this.view = view;
        this.x = x;
        this.y = y;
        width = image.getWidth();
        height = image.getHeight();
        startX = x;
        startY = y;
        this.startRight = startRight;

        transform = startTF;
        anchorOffset = Graphics.TOP | Graphics.LEFT;

        player = view.player;
    }

    public Spring(Image image, GameScreen view, int x, int y, int startTF, int springHeight, boolean startRight, boolean badGuy) {
        // Chains to the basic constructor, then sets the two extra fields.
        this(image, view, x, y, startTF, startRight);
        this.badGuy = badGuy;
        this.springHeight = springHeight;
    }

    public void update(DirectGraphics dg) {

        x = startX - player.offsetX;
        y = startY - player.offsetY;

        if (x > -width && x < view.width && y > -height && y < view.height) {

            draw(dg);

            if (player.hitY > y && player.hitY < y + height && player.hitX > x && player.hitX < x + width) {

                if( !triggered )
                {
                    if(startRight)
                    {
                        if( ((player.hitX-x)*height/width) < (player.hitY-y) )
                            launched = true;
                    } else {
                        if( (height- (player.hitX-x)*height/width) < (player.hitY-y) )
                            launched = true;
                    }

                    // Set after the first contact, so the entry side is recorded once until reset.
                    triggered = true;
                }

                // badGuy springs skip scoring, so even a jumping player gets the side-crossing
                // check.
                if (player.jumping && !badGuy) {
                    view.points++;
                } else {

                    if (startRight) {
                        if( ((player.hitX-x)*height/width) < (player.hitY-y) )
                        {
                            if( !launched )
                                player.hit(springHeight);
                        }
                        else {
                            if( launched )
                                player.hit(springHeight);
                        }
                    } else {
                        if( (height- (player.hitX-x)*height/width) < (player.hitY-y) )
                        {
                            if( !launched )
                                player.hit(springHeight);
                        }
                        else {
                            if( launched )
                                player.hit(springHeight);
                        }
                    }

                }


            }

        }

    }

    public void draw( DirectGraphics dg ) {
        dg.drawImage(image, x, y, anchorOffset, transform);
    }

    public void reset() {
        x = startX;
        y = startY;
        triggered = false;
        launched = false;
    }
}
