/*
 * Builds and sets up the main-menu activity under Robolectric, then advances the main looper one
 * simulated second at a time until the engine's current scene is the activity's main menu scene.
 * It gives one further second and prints the scene's entity tree, plus the child scene's tree when
 * one is set. Each nesting level adds two spaces of indent.
 */
package com.telmetia.maker.ice.cream;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as its host does and prints what the screen holds once the main menu is shown:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// After ten tries the loop stops even if the menu never came up, and whatever scene is
		// current is printed.
		for (int i = 0; i < 10 && menu.myEngine.getScene() != menu.mainMenuScene; i++) {
			// Each idle moves the simulated clock forward and runs whatever the main looper has
			// due by then.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		print(menu.myEngine.getScene(), "");
		if (menu.myEngine.getScene().getChildScene() != null) {
			System.out.println("child scene:");
			print(menu.myEngine.getScene().getChildScene(), "  ");
		}
	}

	private static void print(Entity entity, String indent) {
		// Only sprites have a size to show, so other entities print position and visibility alone.
		String size = entity instanceof Sprite ? " size " + ((Sprite) entity).getWidth() + "x" + ((Sprite) entity).getHeight() : "";
		// An anonymous subclass has an empty simple name, so its superclass's name is printed
		// instead.
		Class<?> type = entity.getClass().isAnonymousClass() ? entity.getClass().getSuperclass() : entity.getClass();
		System.out.println(indent + type.getSimpleName() + " at " + entity.getX() + "," + entity.getY() + size + (entity.isVisible() ? "" : " (hidden)"));
		for (int i = 0; i < entity.getChildCount(); i++) {
			print(entity.getChildByIndex(i), indent + "  ");
		}
	}
}
