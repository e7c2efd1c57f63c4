/*
 * Reads and writes the launcher's settings in the app's default SharedPreferences, and each getter
 * supplies a fallback when its key is absent. Colors and backgrounds are stored as resource ids,
 * not resolved values, so getColorWithAlpha looks up the color resource and scales its alpha by
 * the stored taskbar alpha. The recycle-clicked flag lives only in a static field and is never
 * written to preferences.
 */
package com.zenvirex.launcher.win10launcher.utils;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.zenvirex.launcher.win10launcher.R;

public class PreferenceUtils {

	private static final String VIEW_TYPE = "VIEW_TYPE";
	private static final String SORT_TYPE = "SORT_TYPE";
	private static final String SHOW_HIDDEN_FILE = "SHOW_HIDDEN_FILE";
	private static final String MAIN_COLOR = "MAIN_COLOR";
	private static final String TASKBAR_ALPHA = "TASKBAR_ALPHA";
	private static final String MAIN_BACKGROUND = "MAIN_BACKGROUND";
	private static final String NAME_USER = "NAME_USER";
	private static final String IMAGE_USER = "IMAGE_USER";
	private static final String WALLPAPER_SET = "WALLPAPER_SET";
	/**
	 * Kept in memory only, so it reads false again after the process restarts.
	 */
	private static boolean recycleClicked = false;

	public static int getViewType(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(VIEW_TYPE, 2);
	}

	public static void setViewType(int type, Context context){
		// apply updates the in-memory preferences at once and writes to disk asynchronously, so an
		// immediate read sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(VIEW_TYPE, type).apply();
	}

	public static int getSortType(Context context){
		return  PreferenceManager.getDefaultSharedPreferences(context).getInt(SORT_TYPE, 1);
	}

	public static void setSortType(int sort, Context context){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(SORT_TYPE, sort).apply();
	}

	public static void setShowHiddenFile(boolean b, Context context){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SHOW_HIDDEN_FILE, b).apply();
	}

	public static boolean getShowHiddenFile(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SHOW_HIDDEN_FILE, true);
	}

	public static void setMainColor(int i, Context context){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(MAIN_COLOR, i).apply();
	}

	public static int getMainColor(Context context){
		// Returns a color resource id, with R.color.color0 as the fallback; callers must resolve
		// it through the resources before drawing with it.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(MAIN_COLOR, R.color.color0);
	}

	public static void setMainBackground(int i, Context context){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(MAIN_BACKGROUND, i).apply();
	}

	public static int getMainBackground(Context context){
		// Returns a drawable resource id, with R.drawable.bg_main_0 when nothing has been saved.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(MAIN_BACKGROUND, R.drawable.bg_main_0);
	}

	public static void setWallpaperSet(boolean b, Context context){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(WALLPAPER_SET, b).apply();
	}

	public static boolean getWallpaperSet(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(WALLPAPER_SET, false);
	}

	public static void setNameUser(String s, Context context){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(NAME_USER, s).apply();
	}

	public static void setAlpha(float s, Context context){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(TASKBAR_ALPHA, s).apply();
	}

	public static int getColorWithAlpha(Context context) {
		int color = context.getResources().getColor(getMainColor(context));
		int alpha = Color.alpha(color);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		// Example: a resolved color with alpha 255 and a stored alpha of 0.5 gives (int) 127.5 =
		// 127, with red, green and blue unchanged.
		return Color.argb((int) (alpha * getAlpha(context)), red, green, blue);
	}
	public static int getColorWithHalfAlpha(Context context) {
		int colorWithAlpha = getColorWithAlpha(context);
		// This halves the already scaled alpha, so the 127 from the example above becomes (int)
		// 63.5 = 63.
		return Color.argb((int) (Color.alpha(colorWithAlpha) * 0.5F), Color.red(colorWithAlpha),
				Color.green(colorWithAlpha), Color.blue(colorWithAlpha));
	}

	public static float getAlpha(Context context) {
		// The default of 1 leaves the color's own alpha untouched.
		return PreferenceManager.getDefaultSharedPreferences(context).getFloat(TASKBAR_ALPHA, 1);
	}

	public static String getNameUser(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getString(NAME_USER, "");
	}

	public static void setImageUser(String s, Context context){
		// The value must be a Base64 string, since getImageUser decodes it with Base64.DEFAULT.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(IMAGE_USER, s).apply();
	}
	public static byte[] getImageUser(Context context){
		String encodedImage = PreferenceManager.getDefaultSharedPreferences(context).getString(IMAGE_USER, "");
		// An empty or missing value gives null instead of an empty array, so callers must check
		// for null.
		return encodedImage.equals("") ? null : Base64.decode(encodedImage, Base64.DEFAULT);
	}

	public static void setRecycleClicked(boolean b){
		recycleClicked = b;
	}

	public static boolean getRecycleClicked(){
		return recycleClicked;
	}

	public static boolean checkBackgroundDefault(int i, Context context) {
		// Compares the id with the stored background, which is bg_main_0 when none has been saved,
		// so true means the id is the current choice.
		return i == getMainBackground(context);
	}

	public static boolean checkColorDefault(int color, Context context) {
		// Compares the id with the stored color resource id, falling back to R.color.color0, and
		// does not compare resolved color values.
		return (color == getMainColor(context));
	}
}
