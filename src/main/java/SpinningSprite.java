/*
 * An obstacle sprite that scrolls with the player's offset, bobs down by phase, and turns 90
 * degrees each update. On screen it adds itself to the view's effect list. It ends the round with
 * finish(13) when the player's hit point lies strictly inside its bounds.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpinningSprite extends GameObject {
    
    public int phaseStep;
    
    public int phase;
    
    public int cycleLength; //Phase resets to 0 after exceeding this.
    
    public int spinLimit = 20;
    
    public int frame;
    
    /**
     * Cleared by reset together with triggered.
     */
    public int pendingHit;
    
    public SpinningSprite(Image imageParam, GameScreen viewParam, int x, int y, int cycleLengthParam, int phaseStepParam) {
        phaseStep = phaseStepParam;
        
        cycleLength = cycleLengthParam;
        
        image = imageParam;
        view = viewParam;
        
        this.x = x;
        startX = x;
        
        startY = y;
        this.y = y;
        
        width = image.getWidth();
        height = image.getHeight();
        // Height minus 20; the hit test here uses the full height instead.
        bottomOffset = height - 20;
        transform = 0;
        
        anchorOffset = Graphics.TOP | Graphics.LEFT;
        
        player = viewParam.player;
    }
    
    public void update(DirectGraphics g) {
        x = startX - player.offsetX;
        
        // phase is added before it advances, so the first update draws at the start position.
        y = (startY - player.offsetY) + phase;
        
        frame++;
        
        // frame cycles 0 to 3, one quarter turn per update.
        if (frame > 3) {
            frame = 0;
        }
        
        switch (frame) {
            case 0:
                transform = 0;
                break;
            
            case 1:
                transform = DirectGraphics.ROTATE_90;
                break;
            
            case 2:
                transform = DirectGraphics.ROTATE_180;
                break;
            
            case 3:
                transform = DirectGraphics.ROTATE_270;
                break;
        }
        
        phase += phaseStep;
        
        // Phase grows by phaseStep and resets once past cycleLength, e.g. step 4 and length 30
        // give offsets 0, 4 up to 28, then 0 again.
        if (phase > cycleLength) {
            phase = 0;
        }
        
        // Skips the collision test and queuing while any part is off screen; the bounds test is
        // strict, so edges never hit.
        if (x > -width && x < view.width && y > -height && y < view.height) {
            if (player.hitY > (y) && player.hitY < (y + height) && player.hitX > x && player.hitX < x + width) {
                //Hit!
                player.finish(13);
            }

            // Queued for drawing whether or not it hit.
            view.addEffect(this);
        }
    }
    
    public void draw(DirectGraphics g) {
        g.drawImage(image, x, y, anchorOffset, transform);
    }
    
    public void reset() {
        x = startX;
        y = startY;
        
        triggered = false;
        pendingHit = 0;
    }
}
