/*
 * An obstacle sprite that scrolls with the player's offset. When the player's hit point is already
 * below it, it is drawn immediately. Otherwise it is queued with addEffect and tested for a hit
 * against its bottom band, which switches to the second frame and calls player.hit with hitCode.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TargetSprite extends GameObject {
    
    public Image frames[];
    
    /**
     * Zeroed by reset.
     */
    public int hitCount = 0;
    
    public int frame = 0;
    
    //Knockback multiplier passed to the player on a hit.
    public int hitCode;
    
    public TargetSprite(Image imagesParam[], GameScreen viewParam, int x, int y, int transformParam, int hitHeightParam, int hitCodeParam) {
        frames = imagesParam;
        view = viewParam;
        
        this.x = x;
        hitCode = hitCodeParam;
        startX = x;
        
        startY = y;
        this.y = y;
        
        width = imagesParam[0].getWidth();
        height = imagesParam[0].getHeight();
        // Only the bottom hitHeightParam pixels hit, e.g. height 40 and hit height 10 give
        // bottomOffset 30, so a hit point from y+31 to y+40 counts.
        bottomOffset = height - hitHeightParam;
        transform = transformParam;
        anchorOffset = Graphics.TOP | Graphics.LEFT;
        image = imagesParam[0];
        
        player = viewParam.player;
    }
    
    public void update(DirectGraphics g) {
        x = startX - player.offsetX;
        
        y = startY - player.offsetY;
        
        if (x > -width && x < view.width && y > -height && y < view.height) {
            //Player is below the sprite: draw it right away, otherwise queue it.
            if (player.hitY > (y + height)) {
                draw(g);
            } else {
                // Checked on every on-screen update, so touching again calls hit again; hit itself
                // ignores calls during the first nine knockback ticks.
                if (player.hitY > (y + bottomOffset) && player.hitX > x && player.hitX < x + width) {
                    //Hit!
                    triggered = true;
                    image = frames[1];
                    player.hit(hitCode);
                }

                view.addEffect(this);
            }
        }
    }
    
    public void draw(DirectGraphics g) {
        g.drawImage(image, x, y, anchorOffset, transform);
    }
    
    public void reset() {
        x = startX;
        y = startY;
        hitCount = 0;
        // Restores the undamaged frame for a new run.
        image = frames[0];
    }
}
