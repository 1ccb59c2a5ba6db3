/*
 * Heads-up display that shows the remaining enemy count gv.app.n with an enemy icon beside it,
 * near the top-right corner.
 */
package sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import ha.gapps.game.cricket_adventure.GameView;

public class GameInformation extends Sprite {
	private Bitmap bmEnemyIcon;
	
	public GameInformation(GameView gv) 
	{
		super(gv);
		pa.setTypeface(Typeface.createFromAsset(gv.getContext().getAssets(), "fonts/Sketch_Block.ttf"));
		pa.setTextAlign(Paint.Align.RIGHT);
		
		// The text's right end sits 30 logical units from the right edge, leaving room for the
		// icon drawn after it.
		x=GameView.width/GameView.RATE-30;
		y=16;
		pa.setTextSize(16);
		pa.setColor(0xffac3637);
		//image
		bmEnemyIcon = gv.getBitmap("enemyicon.png");
	}

	@Override
	public void update() 
	{
		
	}
	
	@Override 
	public void draw(Canvas c) {
		// With y=16 the text baseline is at 14, and the icon's top-left is 4 units right of the
		// text's end at y=0.
		c.drawText(gv.app.n+"", x, y-2, pa);
		c.drawBitmap(bmEnemyIcon, x+4, y-16, null);
	}
}
