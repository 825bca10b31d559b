/*
 * Places an obstacle at fixed world coordinates and, on each update, shifts it by the player's
 * scroll offset to get its screen position. It draws the obstacle only when that position is on
 * screen, then tests the player's hit point against the obstacle's image. A jump over it scores a
 * point. Otherwise a normal obstacle hurts the player, while a bonus one hurts only while the
 * player's moveCooldown is positive. reset restores the start position.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Obstacle extends GameObject
{
      public int hitOffset = 20;
      public boolean wasHit;
      public boolean isBonus;

      public Obstacle( Image sprite, GameScreen view, int x, int y,int transform)
		{
         this.image=sprite;
         this.view=view;
         this.x=x;
         this.startX=x;
         this.startY=y;
         this.y=y;
         this.width=sprite.getWidth();
         this.height=sprite.getHeight();
         this.transform = transform;
         this.anchorOffset = Graphics.LEFT|Graphics.TOP;
			this.player=view.player;
		 }

      public Obstacle( Image sprite, GameScreen view, int x, int y,int transform,boolean bonus)
		{
			this(sprite, view, x, y,transform);
         isBonus=bonus;
		 }

		public void update(DirectGraphics graphics)
		{
   		x = startX - player.offsetX;
   		y = startY - player.offsetY;

   		// Visibility test: the image must overlap the view, so an obstacle partly off an edge is
   		// still drawn and still tested.
   		if(x  > -width && x  < view.width && y  > -height && y  < view.height)
   		{
       		draw(graphics);
  				// The hit box skips the top hitOffset pixels and 10 pixels on each side; with
  				// x=100 and width 40, only hitX 111 to 139 counts.
  				if (player.hitY> y+hitOffset && player.hitY< y+height && player.hitX>x+10 && player.hitX<x+width-10)
  	 			{
   				if (player.jumping)
					{
					view.points=view.points+1;
					}
				else
					{
					if (player.moveCooldown > 0&&isBonus)
					{
						player.hit( 1);
					}
					else
					{
						if (!isBonus)
						{
							player.hit( 1);
						}
           		}
           	}
   			}
   		}
   	}
   
	   public void draw( DirectGraphics graphics )
		{
			graphics.drawImage( image, x, y, anchorOffset,transform );
   	}

		public void reset(){ x = startX; y = startY; triggered = false; wasHit = false; }
}
