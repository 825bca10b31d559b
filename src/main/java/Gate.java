/*
 * Places a start or finish gate in world coordinates and, on each update, converts it to screen
 * position and acts only while it is on screen. A gate whose bottom edge is above the player's hit
 * point is drawn at once; otherwise it is handed to view.addEffect and tested for contact, which
 * sets state 6 at a start gate or completes the level at a finish gate.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Gate extends GameObject
{
    public boolean isStart;
    public int animationFrame = 0;
    public int layer = 0;

    public Gate(Image img, GameScreen screen, int x, int y, int hitHeight, boolean start)
    {
        image = img;
        view = screen;
        this.x = x;
        startX = x;
        startY = y;
        this.y = y;
        width = image.getWidth();
        height = image.getHeight();
        // Rows above the collidable bottom band, e.g. height 40 with hitHeight 8 gives 32, so
        // contact needs hitY beyond y + 32.
        bottomOffset = height - hitHeight;
        transform = 0;
        anchorOffset = Graphics.TOP | Graphics.LEFT;
        isStart = start;
        player = view.player;
    }

    public void update(DirectGraphics g)
    {
        // World start position minus the player's scroll offset gives the screen position.
        this.x = startX - this.player.offsetX;
        this.y = startY - this.player.offsetY;
        if (((this.x > -width) && (this.x < view.width)) && ((this.y > -height) && (this.y < view.height)))
	{
	    if (player.hitY > this.y + height)
	    {
		this.draw(g);
            }
            else
            {
                if ((player.hitY > this.y + bottomOffset) && (player.hitX > this.x) && (player.hitX < this.x + width))
                {
		    // Player x must sit at least 2 pixels inside both gate edges; touching the band
		    // outside that range calls player.hit(-1).
		    if ((player.x >= this.x + 2) && (player.x <= this.x + width - 2))
                    {
                        if (isStart)
                        {
			    // The time is recorded only on first entry into state 6, so touching the start
			    // gate again keeps the earlier value.
			    if (view.gameState != 6) view.frameTime = System.currentTimeMillis() - view.timer;
			    this.view.gameState = 6;
                        }
                        else if (view.gameState == 6) this.view.completeLevel();
                    }
		    else this.player.hit(-1);
                }
	        view.addEffect(this);
            }
        }
    }

    public void draw(DirectGraphics g)
    {
        g.drawImage(image, x, y, anchorOffset, transform);
    }

    public void reset()
    {
        x = startX;
        y = startY;
    }
}
