/*
 * Base scrolling obstacle: each update turns the world position startX/startY into a screen
 * position by subtracting the player's offsets, and only objects overlapping the view rectangle
 * are drawn or tested. While the player's hit point is below the object it is drawn directly;
 * otherwise it goes to view.addEffect, and a hit point in the lower band calls player.hit(-1).
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameObject {

    public GameScreen view;
    public Image image;

    public int x, y;
    public int width, height;
    public int startX, startY;
    public int transform;
    public int anchorOffset;
    public int bottomOffset;

    public boolean triggered;

    public Player player;


    /**
     * Leaves every field at its default; each subclass here sets view, player, size and position
     * itself.
     */
    public GameObject() {
    }

    public GameObject(Image image, GameScreen view, int x, int y, int startTF, int hitHeight) {

        this.view = view;
        this.x = x;
        this.y = y;

        this.image = image;

        width = image.getWidth();
        height = image.getHeight();

        startX = x;
        startY = y;

        // Only the lowest hitHeight pixels collide: height 40 and hitHeight 12 give bottomOffset
        // 28.
        bottomOffset = height - hitHeight;

        transform = startTF;
        anchorOffset = Graphics.TOP | Graphics.LEFT;

        player = view.player;

    }

    public void update( DirectGraphics dg ) {

        x = startX - player.offsetX;
        y = startY - player.offsetY;

        if (x > -width && x < view.width && y > -height && y < view.height) {

            if (player.hitY > y + height)
                draw( dg );
            else {
                    // hit object
                if (player.hitY > y + bottomOffset && player.hitX > x && player.hitX < x + width)
                    player.hit(-1);

                view.addEffect(this);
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
    }

}
