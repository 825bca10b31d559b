/*
 * Sloped obstacle whose diagonal splits its box: startDown uses the line from top-left to
 * bottom-right, otherwise bottom-left to top-right. On first contact launched records which side
 * the player's hit point entered on; later, a grounded player found on the other side is hit,
 * while a jumping one scores and may hook at the high corner. reset clears both flags so the entry
 * side is recorded again.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Ramp extends GameObject {

    /**
     * Side of the square corner zone, in pixels, where a jumping player can hook on.
     */
    public int stompY = 30;
    public boolean startDown;
    public boolean launched;

    public Ramp(Image image, GameScreen view, int x, int y, int startTF, boolean startDown) {

        this.image = image;
        this.view = view;
        this.x = x;
        this.y = y;

        width = image.getWidth();
        height = image.getHeight();

        startX = x;
        startY = y;

        this.startDown = startDown;

        transform = startTF;
        
        anchorOffset = Graphics.TOP | Graphics.LEFT;

        player = view.player;
    }

    public void update( DirectGraphics dg ) {

        x = startX - player.offsetX;
        y = startY - player.offsetY;

        if (x > -width && x < view.width && y > -height && y < view.height) {

            draw( dg );

            if (player.hitY > y && player.hitY < y + height && player.hitX > x && player.hitX < x + width) {

                if( !triggered )
                {
                    if(startDown)
                    {
                        if( ((player.hitX-x)*height/width) < (player.hitY-y) )
                            launched = true;
                    } else {
                        // Rising diagonal: the line lies height - (hitX-x)*height/width below y.
                        if( (height- (player.hitX-x)*height/width) < (player.hitY-y) )
                            launched = true;
                    }

                    triggered = true;
                }

                if (player.jumping) {

                    if (startDown) {
                            // Hooking needs the top-left zone and player.previousState 1 to 3, and
                            // sets state 2; the mirrored ramp uses the top-right zone, states 5 to
                            // 7 and state 6.
                            if(player.hitY < y+stompY && player.hitX < x+stompY)
                                if( player.previousState >0 && player.previousState<4 )
                                {
                                    player.hookTarget = this;
                                    player.hooked = true;
                                    player.state=2;
                                }
                    } else {
                            if(player.hitY < y+stompY && player.hitX > x+width-stompY)
                                if( player.previousState >4 && player.previousState<8 )
                                {
                                    player.hookTarget = this;
                                    player.hooked = true;
                                    player.state=6;
                                }
                    }
                    
                    // Runs on each update the jumping player stays in the box; a second point is
                    // added whenever player.hooked is true, whether set here or earlier.
                    view.points++;
                    if(player.hooked)
                        view.points++;
                }
                else {

                    if (startDown) {
                        // Grounded: a hit happens only when the current side of the line differs
                        // from the one stored in launched.
                        if( ((player.hitX-x)*height/width) < (player.hitY-y) )
                        {
                            if( !launched )
                                player.hit(1);
                        }
                        else {
                            if( launched )
                                player.hit(1);
                        }
                    } else {
                        if( (height- (player.hitX-x)*height/width) < (player.hitY-y) )
                        {
                            if( !launched )
                                player.hit(1);
                        }
                        else {
                            if( launched )
                                player.hit(1);
                        }
                    }

                }

            }
        }
    }

    public void draw( DirectGraphics dg ) {
        dg.drawImage(image, x, y, anchorOffset, transform);
    }

    /**
     * Strict bounds, as in update: a point exactly on an edge is outside.
     */
    public boolean contains(int hitX, int hitY) {
        if (hitY > y && hitY < y + height && hitX > x && hitX < x + width)
            return true;

        return false;
    }

    public void reset() {
        x = startX;
        y = startY;
        triggered = false;
        launched = false;
    }
}
