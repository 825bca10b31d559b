import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TargetSprite extends GameObject {
    
    public Image frames[];
    
    public int hitCount = 0;
    
    public int frame = 0;
    
    //Knockback multiplier passed to the player on a hit.
    public int hitCode;
    
    public TargetSprite(Image imagesParam[], GameScreen viewParam, int x, int y, int transformParam, int bottomOffsetParam, int hitCodeParam) {
        frames = imagesParam;
        view = viewParam;
        
        screenX = x;
        hitCode = hitCodeParam;
        originX = x;
        
        originY = y;
        screenY = y;
        
        width = imagesParam[0].getWidth();
        height = imagesParam[0].getHeight();
        bottomOffset = height - bottomOffsetParam;
        transform = transformParam;
        anchor = Graphics.TOP | Graphics.LEFT;
        image = imagesParam[0];
        
        player = viewParam.player;
    }
    
    public void update(DirectGraphics g) {
        screenX = originX - player.offsetX;
        
        screenY = originY - player.offsetY;
        
        if (screenX > -width && screenX < view.width && screenY > -height && screenY < view.height) {
            //Player is below the sprite: draw it right away, otherwise queue it.
            if (player.hitY > (screenY + height)) {
                draw(g);
            } else {
                if (player.hitY > (screenY + bottomOffset) && player.hitX > screenX && player.hitX < screenX + width) {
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
        g.drawImage(image, screenX, screenY, anchor, transform);
    }
    
    public void reset() {
        screenX = originX;
        screenY = originY;
        hitCount = 0;
        image = frames[0];
    }
}
