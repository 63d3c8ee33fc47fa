/*
 * A main-menu balloon whose start position depends on its number. Once attached, it rises again
 * and again from that start to above the top edge.
 */
package com.telmetia.maker.ice.cream;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class Balloon extends Sprite{
	int number;
	MainMenuScene myCxt;
	public Balloon(float pX, float pY, TextureRegion pTextureRegion,int num, MainMenuScene contxt) {
		super(pX, pY, pTextureRegion, contxt.myCxt.getVertexBufferObjectManager());
		myCxt=contxt;
		number=num;
	}


	@Override
	public void onAttached() {
		super.onAttached();
		// x is number times 30 design units, so balloon 3 starts at getX(90); numbers outside 1 to
		// 8 keep the constructor's position.
		if(number==1||number==3)
		{
			setPosition(myCxt.getX(number*30), myCxt.getY(700));
		}
		else if(number==2||number==4)
		{
			setPosition(myCxt.getX(number*30), myCxt.getY(800));
		}
		else if(number==5||number==6)
		{
			setPosition(myCxt.getX(number*30), myCxt.getY(900));
		}
		else if(number==7||number==8)
		{
			setPosition(myCxt.getX(number*30), myCxt.getY(1150));
		}
		moveBalloons();
	}
	
	public void moveBalloons() {
		// Moves from the current Y to design height -150 over 7.5 seconds, then the loop restarts
		// from the start Y.
		registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(7.5f, getY(), myCxt.getY(-150))));
	}

}
