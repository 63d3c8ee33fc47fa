/*
 * Wraps one private SharedPreferences file in static getters and setters, each write committed at
 * once. Music and sounds default to on, coins to 0 and every unlock to false. Themes and biscuits
 * also count as unlocked while their unlock-all flag is set.
 */
package com.telmetia.maker.ice.cream;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved choices, coins and unlocked items. InitializePrefs must run before any other call.
 */
public class Prefs {
	static SharedPreferences prefs;

	public static void InitializePrefs(Context cxt) {
		prefs = cxt.getSharedPreferences("IceCreamPrefs", Context.MODE_PRIVATE);
	}

	private static void save(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public static boolean getMusic() {
		return prefs.getBoolean("music", true);
	}

	public static void setMusic(boolean on) {
		save("music", on);
	}

	public static boolean getSounds() {
		return prefs.getBoolean("sounds", true);
	}

	public static void setSounds(boolean on) {
		save("sounds", on);
	}

	/**
	 * Only ever stored as true; the menu test reads this key back from the same file name after
	 * the booboo tap.
	 */
	public static void setRating() {
		save("rating", true);
	}

	public static String getDate() {
		return prefs.getString("date", "");
	}

	public static void setDate(String date) {
		prefs.edit().putString("date", date).commit();
	}

	public static int getCoins() {
		return prefs.getInt("coins", 0);
	}

	/**
	 * Adds to the balance; a negative value spends.
	 */
	public static void setCoins(int coins) {
		// Read, add, write: with 30 saved, setCoins(-20) stores 10. Nothing stops it from going
		// below zero, so callers check the balance first, as buyItem does.
		prefs.edit().putInt("coins", getCoins() + coins).commit();
	}

	public static boolean getThemes(int number) {
		// The key carries the item number, so theme 3 has its own flag; when the unlock-all flag
		// is true, the item's own flag is not read.
		return getunlockAllThemes() || prefs.getBoolean("theme" + number, false);
	}

	public static void setThemes(int number) {
		save("theme" + number, true);
	}

	public static boolean getBiscuit(int number) {
		return getUnlockAllBiscuit() || prefs.getBoolean("biscuit" + number, false);
	}

	public static void setBiscuit(int number) {
		save("biscuit" + number, true);
	}

	public static boolean getAdOns(int number) {
		return prefs.getBoolean("adon" + number, false);
	}

	public static void setAdOns(int number) {
		save("adon" + number, true);
	}

	public static boolean getunlockAllThemes() {
		return prefs.getBoolean("unlockAllThemes", false);
	}

	public static boolean getUnlockAllBiscuit() {
		return prefs.getBoolean("unlockAllBiscuit", false);
	}
}
