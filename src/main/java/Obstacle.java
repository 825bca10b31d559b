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
         this.screenX=x;
         this.originX=x;
         this.originY=y;
         this.screenY=y;
         this.width=sprite.getWidth();
         this.height=sprite.getHeight();
         this.transform = transform;
         this.anchor = Graphics.LEFT|Graphics.TOP;
			this.player=view.player;
		 }

      public Obstacle( Image sprite, GameScreen view, int x, int y,int transform,boolean bonus)
		{
			this(sprite, view, x, y,transform);
         isBonus=bonus;
		 }

		public void updateAndCheckHit(DirectGraphics graphics)
		{
   		screenX = originX - player.offsetX;
   		screenY = originY - player.offsetY;

   		if(screenX  > -width && screenX  < view.width && screenY  > -height && screenY  < view.height)
   		{
       		draw(graphics);
  				if (player.hitY> screenY+hitOffset && player.hitY< screenY+height && player.hitX>screenX+10 && player.hitX<screenX+width-10)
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
			graphics.drawImage( image, screenX, screenY, anchor,transform );
   	}

		public void reset(){ screenX = originX; screenY = originY; triggered = false; wasHit = false; }
}
