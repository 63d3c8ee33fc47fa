/*
 * Robolectric tests that drive MainMenuActivity the way a player would, through GameHelper: start
 * builds the activity and runs the main looper for two seconds, and tap presses and releases at a
 * sprite's centre. Several tests start the menu twice, so the second start sees what the first
 * saved in Prefs, such as coins, music choice or rating. Timing checks come from looper time: run
 * advances the clock by the given number of seconds.
 */
package com.telmetia.maker.ice.cream;

import static com.telmetia.maker.ice.cream.GameHelper.run;
import static com.telmetia.maker.ice.cream.GameHelper.start;
import static com.telmetia.maker.ice.cream.GameHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Settings holds static fields that outlive each activity, so flags changed by an earlier test
	 * are set back here.
	 */
	@Before
	public void firstStart() {
		Settings.isFirstTime = true;
		Settings.MusicEnable = Settings.SoundsEnable = true;
	}

	/** Starts the menu with today's bonus already taken, so no dialog is in the way. */
	private MainMenuActivity laterStart() {
		// The first start is only there to close its dialog with dismissDialog; the caller works
		// with the second activity.
		start(MainMenuActivity.class).dailyBonusDialog.dismissDialog();
		return start(MainMenuActivity.class);
	}

	private static Sprite button(MyDialogs dialog, int index) {
		// addButton reads myBackground's size, so the background is attached first and sits at
		// index 0; buttons follow from index 1 in the order they were set.
		return (Sprite) dialog.getChildByIndex(index);
	}

	private static String nextStarted(MainMenuActivity menu) {
		// Robolectric records each started intent without running it, and each call takes the next
		// one off the record.
		return shadowOf(menu).getNextStartedActivity().getDataString();
	}

	@Test
	public void startShowsLoadingThenMenuWithMusic() {
		// Checks that the package's launcher entry opens MainMenuActivity before the test builds
		// it with that intent.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telmetia.maker.ice.cream");
		assertEquals(MainMenuActivity.class.getName(), launcher.getComponent().getClassName());
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, launcher).setup().get();
		// With the launcher intent the loading scene holds only its image; it is still shown after
		// 0.5 s and replaced by the menu after 1.5 s.
		assertTrue(menu.myEngine.getScene() instanceof Loading);
		assertEquals("load1.png alone", 1, menu.myEngine.getScene().getChildCount());
		run(0.5);
		assertTrue(menu.myEngine.getScene() instanceof Loading);
		run(1);
		assertSame(menu.mainMenuScene, menu.myEngine.getScene());
		assertTrue(menu.mainMenuScene.myTextures.get(0).isLoadedToHardware());
		assertTrue(menu.bgMusic.isPlaying());

		// A start without the launcher intent shows a loading scene with two children, booboo at
		// index 1.
		MainMenuActivity later = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		assertEquals("load.png with booboo", 2, later.myEngine.getScene().getChildCount());
		assertSame(later.booboo, later.myEngine.getScene().getChildByIndex(1));

		while (later.exitDialog == null) run(0.01);
		BitmapTextureAtlas lateDialogTexture = later.exitDialog.myTextures.get(0);
		later.myEngine.getTextureManager().unloadTexture(lateDialogTexture);
		run(0.5);
		assertTrue("a dialog texture is not loaded yet", later.myEngine.getScene() instanceof Loading);
		later.myEngine.getTextureManager().loadTexture(lateDialogTexture);
		run(0.1);
		assertSame(later.mainMenuScene, later.myEngine.getScene());
	}

	@Test
	public void dailyBonusOncePerDay() {
		MainMenuActivity menu = start(MainMenuActivity.class);
		// The bonus dialog is the menu's child scene; its first button adds 20 coins and closes
		// it, and a second start shows no dialog.
		assertSame(menu.dailyBonusDialog, menu.mainMenuScene.getChildScene());
		tap(menu, button(menu.dailyBonusDialog, 1));
		assertEquals(20, Prefs.getCoins());
		assertNull(menu.mainMenuScene.getChildScene());

		menu = start(MainMenuActivity.class);
		assertNull(menu.mainMenuScene.getChildScene());
	}

	@Test
	public void ratingPromptUnlessRated() {
		MainMenuActivity menu = start(MainMenuActivity.class);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate this game?", shadowOf(prompt).getMessage());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1);
		assertEquals("market://details?id=com.telmetia.maker.ice.cream", nextStarted(menu));

		ShadowAlertDialog.reset();
		// isFirstTime is set to true again, so the missing prompt on this start comes from what
		// the positive answer saved, not from the static flag.
		Settings.isFirstTime = true;
		start(MainMenuActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void musicButtonTogglesAndIsSaved() {
		MainMenuActivity menu = laterStart();
		// Tile 1 stands for off; the choice is saved, so a new start shows tile 1 with the music
		// stopped until the button is tapped again.
		tap(menu, menu.mainMenuScene.musicBtn);
		assertFalse(Settings.MusicEnable);
		assertFalse(Prefs.getMusic());
		assertEquals(1, menu.mainMenuScene.musicBtn.getCurrentTileIndex());
		assertFalse(menu.bgMusic.isPlaying());

		menu = start(MainMenuActivity.class);
		assertEquals(1, menu.mainMenuScene.musicBtn.getCurrentTileIndex());
		assertFalse(menu.bgMusic.isPlaying());
		tap(menu, menu.mainMenuScene.musicBtn);
		assertTrue(Settings.MusicEnable && Prefs.getMusic() && menu.bgMusic.isPlaying());
		assertEquals(0, menu.mainMenuScene.musicBtn.getCurrentTileIndex());
	}

	@Test
	public void soundButtonTogglesAndIsSaved() {
		MainMenuActivity menu = laterStart();
		tap(menu, menu.mainMenuScene.soundBtn);
		assertFalse(Settings.SoundsEnable);
		assertFalse(Prefs.getSounds());
		assertEquals(1, menu.mainMenuScene.soundBtn.getCurrentTileIndex());

		menu = start(MainMenuActivity.class);
		assertEquals(1, menu.mainMenuScene.soundBtn.getCurrentTileIndex());
		tap(menu, menu.mainMenuScene.soundBtn);
		assertTrue(Settings.SoundsEnable && Prefs.getSounds());
		assertEquals(0, menu.mainMenuScene.soundBtn.getCurrentTileIndex());
	}

	@Test
	public void booBooButtonOpensDeveloperPage() {
		MainMenuActivity menu = laterStart();
		// The SharedPreferences file is read directly by the name Prefs uses, to confirm that the
		// tap also stored the rating flag.
		tap(menu, menu.mainMenuScene.BooBooBtn);
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", nextStarted(menu));
		assertTrue(menu.getSharedPreferences("IceCreamPrefs", Context.MODE_PRIVATE).getBoolean("rating", false));
	}

	@Test
	public void playStartsPreparation() {
		MainMenuActivity menu = laterStart();
		// Play starts PreparationActivity and finishes the menu; PreparationActivity's Back key
		// starts the menu again.
		tap(menu, menu.mainMenuScene.play);
		assertEquals(PreparationActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backAsksToLeave() {
		MainMenuActivity menu = laterStart();
		// Back opens an Android AlertDialog, not an engine dialog, so ShadowAlertDialog can see
		// it.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.1);
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Leave the game?", shadowOf(leave).getMessage());
		leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void adCloseButtonHidesAdsFor30Seconds() {
		MainMenuActivity menu = laterStart();
		// Closing hides both the ad layout and the close button; after 30 s of looper time both
		// are visible again.
		menu.adcrossingbtn.performClick();
		assertEquals(View.INVISIBLE, menu.adsLayout.getVisibility());
		assertEquals(View.INVISIBLE, menu.adcrossingbtn.getVisibility());
		run(30);
		assertEquals(View.VISIBLE, menu.adsLayout.getVisibility());
		assertEquals(View.VISIBLE, menu.adcrossingbtn.getVisibility());
	}

	@Test
	public void eightBalloonsOnTheMenu() {
		MainMenuScene scene = laterStart().mainMenuScene;
		assertEquals(8, scene.balloons.size());
		for (int i = 0; i < 8; i++) {
			Balloon balloon = scene.balloons.get(i);
			assertEquals(i + 1, balloon.number);
			assertSame(scene, balloon.getParent());
			// Balloon n is number n and sits at scene.getX(n * 30), so balloon 1 sits at getX(30)
			// and balloon 8 at getX(240).
			assertEquals(scene.getX((i + 1) * 30), balloon.getX(), 0.01);
		}
	}

	@Test
	public void exitDialogButtons() {
		MainMenuActivity menu = laterStart();
		menu.exitDialog.showDialog();
		// Exit dialog: button 2 only closes it, button 3 opens the store page and finishes, and
		// button 1 empties the menu's texture list and finishes.
		tap(menu, button(menu.exitDialog, 2));
		assertNull(menu.mainMenuScene.getChildScene());
		menu.exitDialog.showDialog();
		tap(menu, button(menu.exitDialog, 3));
		assertEquals("market://details?id=com.telmetia.maker.ice.cream", nextStarted(menu));
		assertTrue(menu.isFinishing());

		menu = start(MainMenuActivity.class);
		menu.exitDialog.showDialog();
		tap(menu, button(menu.exitDialog, 1));
		assertTrue(menu.mainMenuScene.myTextures.isEmpty());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void ratingDialogButtons() {
		MainMenuActivity menu = laterStart();
		menu.ratingDialog.showDialog();
		// Rating dialog: button 1 opens the store page and closes, button 2 starts Feedback, and
		// button 3 closes without finishing the menu.
		tap(menu, button(menu.ratingDialog, 1));
		assertEquals("market://details?id=com.telmetia.maker.ice.cream", nextStarted(menu));
		assertNull(menu.mainMenuScene.getChildScene());
		menu.ratingDialog.showDialog();
		tap(menu, button(menu.ratingDialog, 2));
		assertEquals(Feedback.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.ratingDialog.showDialog();
		tap(menu, button(menu.ratingDialog, 3));
		assertNull(menu.mainMenuScene.getChildScene());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void feedbackGoesToAnEmailApp() {
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		((EditText) feedback.findViewById(R.id.feedbacktext)).setText("The clock never stops");
		feedback.findViewById(R.id.sendfeedback).performClick();
		Intent mail = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("The clock never stops", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void toastAndRandomNumbers() {
		MainMenuActivity menu = laterStart();
		menu.MakeToast("Well done");
		run(0.1);
		assertEquals("Well done", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 50; i++) {
			// Fifty draws from getRandomNumber(3) all land between 1 and 3, and getRandomNumber(0)
			// gives 1.
			int number = menu.getRandomNumber(3);
			assertTrue(number >= 1 && number <= 3);
		}
		assertEquals(1, menu.getRandomNumber(0));
	}
}
