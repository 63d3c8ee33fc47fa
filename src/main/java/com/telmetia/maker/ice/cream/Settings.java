package com.telmetia.maker.ice.cream;

/**
 * Values shared by the activities and scenes while the game runs. Music and sounds start on, as
 * in Prefs, until the saved choice is read.
 */
public class Settings {
	public static boolean MusicEnable = true;
	public static boolean SoundsEnable = true;
	public static boolean comingFromGamePlay;
	public static boolean isFirstTime = true;
	public static int selectedFruitNo = 1;
	public static float cameraWidth, cameraHeight;
	public static String FlurryID = "";
}
