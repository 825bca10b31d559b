/*
 * A collectible that scrolls with the world and is drawn only while it is on screen and not yet
 * collected. It adds one to view.lives the first time the player's hit point falls strictly inside
 * its box; reset makes it collectable again.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Image;

public class Coin extends GameObject {
    
    public boolean collected;
    
    public Coin( Image image, GameScreen view, int x, int y) {
        
        this.image = image;
        this.view = view;
        this.x = x;
        startX = x;
        startY = y;
        this.y = y;
        
        width = image.getWidth();
        height = image.getHeight();
        
        
        player = view.player;
    }
    
    public void update( DirectGraphics dg ) {
        
        x = startX - player.offsetX;
        y = startY - player.offsetY;
        
        if( !collected && x > -width && x < view.width && y > -height && y < view.height) {
            
            draw( dg );
            
            if (player.hitY > y && player.hitY < y+height && player.hitX > x && player.hitX < x+width){
                // collected is set first, so later updates skip both drawing and the test, and
                // lives rises once per reset.
                collected = true;
                view.lives++;
            }
        }
    }
    
    public void draw( DirectGraphics dg ) {
        dg.drawImage(image, x, y, anchorOffset, transform);
    }
    
    public void reset() {
        x = startX;
        y = startY;
        collected = false;
    }
    
}
