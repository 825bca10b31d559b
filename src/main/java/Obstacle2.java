import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Image;

public class Obstacle2 extends GameObject
{
    public boolean held;
    public int animationFrame = 0;
    public int layer = 0;

    public Obstacle2(Image img, GameScreen screen, int x, int y, int off, boolean dangerous)
    {
        image = img;
        view = screen;
        x1 = x;
        originX = x;
        originY = y;
        y1 = y;
        width = image.getWidth();
        height = image.getHeight();
        offset = height - off;
        transform = 0;
        anchor = 20;
        held = dangerous;
        player = view.player;
    }

    public void update(DirectGraphics g)
    {
        this.x1 = originX - this.player.offsetX;
        this.y1 = originY - this.player.offsetY;
        if (((this.x1 > -width) && (this.x1 < view.width)) && ((this.y1 > -height) && (this.y1 < view.height)))
	{
	    if (player.hitY > this.y1 + height)
	    {
		this.draw(g);
            }
            else
            {
                if ((player.hitY > this.y1 + offset) && (player.hitX > this.x1) && (player.hitX < this.x1 + width))
                {
		    if ((player.x >= this.x1 + 2) && (player.x <= this.x1 + width - 2))
                    {
                        if (held)
                        {
			    if (view.state != 6) view.startTime = System.currentTimeMillis() - view.elapsedTime;
			    this.view.state = 6;
                        }
                        else if (view.state == 6) this.view.completeLevel();
                    }
		    else this.player.hit(-1);
                }
	        view.addEffect(this);
            }
        }
    }

    public void draw(DirectGraphics g)
    {
        g.drawImage(image, x1, y1, anchor, transform);
    }

    public void reset()
    {
        x1 = originX;
        y1 = originY;
    }
}
