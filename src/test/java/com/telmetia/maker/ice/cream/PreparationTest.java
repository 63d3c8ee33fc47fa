/*
 * Robolectric tests for PreparationActivity: the chilling step and its timing, tab and tile taps
 * in the decoration step, coin purchases of locked tiles and how they persist, and Back. Touches
 * go through GameHelper at the sprite's scene centre, so only sprites attached and registered in
 * the current scene respond. Coins and unlocks live in Prefs, so a second start within a test sees
 * the first one's purchases.
 */
package com.telmetia.maker.ice.cream;

import static com.telmetia.maker.ice.cream.GameHelper.run;
import static com.telmetia.maker.ice.cream.GameHelper.start;
import static com.telmetia.maker.ice.cream.GameHelper.tap;
import static com.telmetia.maker.ice.cream.GameHelper.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreparationTest {
	@Before
	public void soundsOn() {
		Settings.MusicEnable = Settings.SoundsEnable = true;
	}

	/** Starts preparation and hands over to decoration as the chilling step's end does. */
	private static DecorationScene decoration(PreparationActivity preparation) {
		// 5 is showDecorationSceneId; the handler switches the scene on the main looper, which the
		// 0.1 s run lets it do.
		preparation.myHandler.sendEmptyMessage(5);
		run(0.1);
		assertSame(preparation.decorationScene, preparation.myEngine.getScene());
		return preparation.decorationScene;
	}

	@Test
	public void chillingPoursThenRunsTheClockThenDecorates() {
		PreparationActivity preparation = start(PreparationActivity.class);
		ChillingScene chilling = preparation.chillingScene;
		assertSame(chilling, preparation.myEngine.getScene());
		assertTrue(preparation.bgMusic.isPlaying());
		// Pressing the cover shows tile 1 before release; the release plays the click.
		touch(preparation, chilling.cover, MotionEvent.ACTION_DOWN);
		assertEquals(1, chilling.cover.getCurrentTileIndex());
		touch(preparation, chilling.cover, MotionEvent.ACTION_UP);
		assertTrue(preparation.clickSound.isPlaying());
		// Pouring starts its sound and animation; a second later the clock shows with its own
		// sound and the background music paused, and six seconds after that the clock hides, the
		// music resumes and decoration is shown.
		tap(preparation, chilling.pourCreamAnim);
		assertTrue(preparation.chillerAddSound.isPlaying());
		assertTrue(chilling.pourCreamAnim.isAnimationRunning());
		run(1);
		assertTrue(chilling.chillingClock.isVisible() && chilling.chillingClock.isAnimationRunning());
		assertTrue(preparation.clockSound.isPlaying());
		assertFalse(preparation.bgMusic.isPlaying());
		run(6);
		assertFalse(chilling.chillingClock.isVisible());
		assertTrue(preparation.bgMusic.isPlaying());
		assertSame(preparation.decorationScene, preparation.myEngine.getScene());
	}

	@Test
	public void tabsSwitchRowsAndTilesDecorate() {
		DecorationScene scene = decoration(start(PreparationActivity.class));
		// The themes row is shown first; a tab's release swaps rows, so the previous row's tiles
		// lose their parent.
		assertSame(scene.rowEntity, scene.bgs.get(0).getParent());
		tap(scene.cxt, scene.biscuitsBtn);
		assertSame(scene.rowEntity, scene.biscuits.get(0).getParent());
		assertNull(scene.bgs.get(0).getParent());
		// Biscuit 1 is below 3 and free, so the tap adds an eatable item that uses the same
		// texture region.
		tap(scene.cxt, scene.biscuits.get(0));
		AddedItems biscuit = (AddedItems) scene.itemsEntity.getChildByIndex(0);
		assertSame(scene.biscuits.get(0).getTextureRegion(), biscuit.getTextureRegion());
		assertTrue(biscuit.isEatable);

		tap(scene.cxt, scene.adOnsBtn);
		assertNull(scene.biscuits.get(0).getParent());
		// Index 1 is add-on number 2, also free; it becomes the second item on the dessert.
		tap(scene.cxt, scene.adOns.get(1));
		assertSame(scene.adOns.get(1).getTextureRegion(), ((Sprite) scene.itemsEntity.getChildByIndex(1)).getTextureRegion());

		tap(scene.cxt, scene.themesBtn);
		// Theme 2 replaces the single background child at index 0.
		tap(scene.cxt, scene.bgs.get(1));
		assertSame(scene.bgs.get(1).getTextureRegion(), ((Sprite) scene.bgEntity.getChildByIndex(0)).getTextureRegion());
	}

	@Test
	public void lockedTilesCost20Coins() {
		DecorationScene scene = decoration(start(PreparationActivity.class));
		Sprite oldBg = (Sprite) scene.bgEntity.getChildByIndex(0);
		// Index 2 is theme 3, locked: with 0 coins the background stays and the lock is still the
		// tile's one child.
		tap(scene.cxt, scene.bgs.get(2));
		assertSame("no coins, nothing changes", oldBg, scene.bgEntity.getChildByIndex(0));
		assertEquals(1, scene.bgs.get(2).getChildCount());

		// setCoins adds, so the balance goes from 0 to 30; the purchase takes 20 and leaves 10.
		Prefs.setCoins(30);
		tap(scene.cxt, scene.bgs.get(2));
		assertEquals(10, Prefs.getCoins());
		assertTrue(Prefs.getThemes(3));
		assertEquals(0, scene.bgs.get(2).getChildCount());
		assertSame(scene.bgs.get(2).getTextureRegion(), ((Sprite) scene.bgEntity.getChildByIndex(0)).getTextureRegion());

		tap(scene.cxt, scene.biscuitsBtn);
		// Biscuit 4 fails with 10 coins; adding 10 makes exactly 20, enough to unlock it and place
		// the item.
		tap(scene.cxt, scene.biscuits.get(3));
		assertEquals(1, scene.biscuits.get(3).getChildCount());
		assertEquals(0, scene.itemsEntity.getChildCount());
		Prefs.setCoins(10);
		tap(scene.cxt, scene.biscuits.get(3));
		assertEquals(0, scene.biscuits.get(3).getChildCount());
		assertEquals(1, scene.itemsEntity.getChildCount());

		tap(scene.cxt, scene.adOnsBtn);
		// 0 plus 20 is exactly the price, so the purchase leaves 0.
		Prefs.setCoins(20);
		tap(scene.cxt, scene.adOns.get(5));
		assertNull(scene.adOns.get(5).myLock.getParent());
		assertTrue(Prefs.getAdOns(6));
		assertEquals(0, Prefs.getCoins());

		// On a fresh start the bought tiles have no lock at all, while theme 4, never bought,
		// still carries its lock.
		scene = decoration(start(PreparationActivity.class));
		assertNull(scene.bgs.get(2).myLock);
		assertNull(scene.adOns.get(5).myLock);
		assertEquals(1, scene.bgs.get(3).getChildCount());
	}

	@Test
	public void backReturnsToTheMenu() {
		PreparationActivity preparation = start(PreparationActivity.class);
		// Back starts the menu activity again and finishes preparation.
		preparation.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainMenuActivity.class.getName(), shadowOf(preparation).getNextStartedActivity().getComponent().getClassName());
		assertTrue(preparation.isFinishing());
	}
}
