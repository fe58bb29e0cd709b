/*
 * Stores the player's profile and progress in the libGDX preferences store named
 * wordlandeng_profile, with one getter and setter pair per key. Every setter flushes right after
 * its put, so each value persists as soon as it is set. Every getter supplies a default for a key
 * that was never written. A getter and its setter must name the same key string, which often
 * differs from the method name, as with unlockedWin or milles. Only the login pair wraps its
 * access in a try block; the others let store errors reach the caller.
 */
package com.obrilio.wordland.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class ProfileInfoSharedPreferences {
	
	
	/**
	 * This store is separate from the settings store used by PreferencesUtils, so the same key
	 * name in both does not clash.
	 */
	private static final String PREFS_NAME = "wordlandeng_profile";
	
	/**
	 * Returns null when no image was saved, so callers must handle a missing value.
	 */
	public static String getProfileImage (){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getString("image", null);

	}
	
	public static void setProfileImage (String image){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putString("image", image);
		preferences.flush();
	}
	
	/**
	 * Write errors are printed and swallowed rather than passed to the caller.
	 */
	public static void setIsLogin(boolean isLogin){
		try{
			Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
			preferences.putBoolean("isLogin", isLogin);
			preferences.flush();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Any read error is silently ignored and reported as not logged in.
	 */
	public static boolean isLogin(){
		boolean isLogin = false;
		try{
			Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
			isLogin = preferences.getBoolean("isLogin", false);
			
		}catch(Exception e){
			
		}
		
		return isLogin;
		
	}
	
	public static boolean getRejectSignIn(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getBoolean("rejectSignIn", false);
	}
	
	public static void setRejectSignIn(boolean  rejectSignIn){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putBoolean("rejectSignIn", rejectSignIn);
		preferences.flush();
	}
	
	public static void setProfileName(String name){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putString("name", name);
		preferences.flush();
	}
	
	public static String getProfileName(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// A profile with no stored name reads as Guest.
		return preferences.getString("name","Guest");
	}
	public static void setProfileLevel(int level){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putInteger("level", level);
		preferences.flush();
	}
	
	public static int getProfileLevel(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// The level defaults to 0 before any level is stored.
		return preferences.getInteger("level",0);
	}
	
	/**
	 * Stored under percent_float; the float is written as given, with no range check.
	 */
	public static void setProfileLevelPercent(float percent){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putFloat("percent_float", percent);
		preferences.flush();
	}
	
	public static float getProfileLevelPercent(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getFloat("percent_float",0);
	}
	
	/**
	 * The tryCount, canUseHint, hintCount, isTutorialShown and isLevelDialogShown keys carry the
	 * same names as fields of Stats, though nothing here reads or writes Stats.
	 */
	public static int getTryCount(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getInteger("tryCount",0);

	}

	public static void setTryCount(int tryCount){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putInteger("tryCount", tryCount);		
		preferences.flush();
	}

	public static boolean getCanUseHint(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// Hints are allowed by default until false is stored.
		return preferences.getBoolean("canUseHint", true);
	}
	
	public static void setCanUseHint(boolean canUseHint){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putBoolean("canUseHint", canUseHint);
		preferences.flush();
	}
	
	public static void setHintCount(int hintCount){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putInteger("hintCount", hintCount);
		preferences.flush();	
	}
	public static int getHintCount(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getInteger("hintCount",0);
		
	}
	
	
	public static void setProfileImageUrl(String url){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putString("url", url);
		preferences.flush();
	}
	
	public static String getProfileImageUrl(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// An unset URL reads as an empty string, not null, unlike getProfileImage.
		return preferences.getString("url","");
	}
	
	public static void setProfileUnLockedWordCount(int unlockWordCount){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// Stored under unlockedWin, a different key from localUnlockedWin below.
		preferences.putInteger("unlockedWin", unlockWordCount);
		preferences.flush();
	}
	
	public static int getProfileUnLockedWordCount(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getInteger("unlockedWin",0);
	}
	
	public static void setProfileLocalUnLockedWordCount(int unlockWordCount){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// Kept apart from unlockedWin, so the two counts can hold different values.
		preferences.putInteger("localUnlockedWin", unlockWordCount);
		preferences.flush();
	}
	
	public static int getProfileLocalUnLockedWordCount(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getInteger("localUnlockedWin",0);
	}
	
	/**
	 * Score and localScore are two separate keys, each defaulting to 0.
	 */
	public static void setProfileScore(long score){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putLong("score", score);
		preferences.flush();
	}
	
	public static long getProfileScore(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getLong("score",0);
	}
	
	public static void setProfileLocalScore(long score){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putLong("localScore", score);
		preferences.flush();
	}
	
	public static long getProfileLocalScore(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getLong("localScore",0);
	}
	
	/**
	 * The rank defaults to 0 when never stored.
	 */
	public static void setProfileRank(long rank){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putLong("rank", rank);
		preferences.flush();
	}
	
	public static long getProfileRank(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getLong("rank",0);
	}
	
	public static void setVideoAdShownMilles(long milles){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// The key is the bare name milles, so no other value may reuse it.
		preferences.putLong("milles",milles);
		preferences.flush();
	}
	
	public static long getVideoAdShownMilles(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getLong("milles",0);
	}
	
	public static void setHintShownMilles(long milles){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// Hint time uses its own hint_milles key, separate from the video ad milles.
		preferences.putLong("hint_milles", milles);
		preferences.flush();
	}
	
	public static long getHintShownMilles(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getLong("hint_milles",0);
	}
	
	
	
	public static void setWordCountOfDay(String wordCountOfDay){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// The string is stored as given; its format is left to callers, and it reads back empty
		// when unset.
		preferences.putString("wordCountOfDay", wordCountOfDay);
		preferences.flush();
	}
	
	public static String getWordCountOfDay(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getString("wordCountOfDay","");
	}
	
	public static void setIsTutorialShown(boolean isTutorialShown){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putBoolean("isTutorialShown", isTutorialShown);
		preferences.flush();
	}
	
	public static boolean isTutorialShown(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// The tutorial, error message and level dialog flags all default to false, meaning not yet
		// shown.
		return preferences.getBoolean("isTutorialShown", false);
	}
	
	public static void setIsErrorMessageShown(boolean isErrorMessageShown){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putBoolean("isErrorMessageShown", isErrorMessageShown);
		preferences.flush();
	}
	
	public static boolean isErrorMessageShown(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getBoolean("isErrorMessageShown", false);
	}
	
	
	public static void setIsLevelDialogShown(boolean isLevelDialogShown){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		// Same pattern as the flags above: write, then flush at once.
		preferences.putBoolean("isLevelDialogShown", isLevelDialogShown);
		preferences.flush();
	}
	
	public static boolean isLevelDialogShown(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getBoolean("isLevelDialogShown", false);
	}
	
	
	

}
