/*
 * Reads and writes app settings in the libGDX preferences store named wordlandeng_preference,
 * flushing after each write so values persist at once. The keyboard type is kept as an int index
 * that getPref turns into a label from keyboardTypeArray.
 */
package com.obrilio.wordland.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesUtils {

	private static final String PREFS_NAME = "wordlandeng_preference";
	/**
	 * Indexes 0 and 1 match the stored keyboard_type values, so that setting must stay within this
	 * array's bounds.
	 */
	public static final String [] keyboardTypeArray = {"\u0130ngilizce","Türkçe"};
	
	public static int getPreferredKeyboardType(){
		int keyboardType = 0; 
		try{
			Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
			keyboardType = preferences.getInteger("keyboard_type",0);
		}catch(Exception e){
			e.printStackTrace();
			keyboardType = 0;
		}
		return keyboardType;
	}
	
	public static void setPreferredKeyboardType(int keyboardType){
		try{
			Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
			preferences.putInteger("keyboard_type",keyboardType);
			preferences.flush();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike its neighbours, this read has no try block; sound defaults to on when never set.
	 */
	public static boolean getPreferredSoundEffect(){
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		return preferences.getBoolean("sound_setting",true);
	}
	
	public static void setPreferredSoundEffect(boolean isSound){
		try{
			Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
			preferences.putBoolean("sound_setting",isSound);
			preferences.flush();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Writes any int under any key; writing keyboard_type outside 0 or 1 would make getPref index
	 * past the array.
	 */
	public static void setPref(String key,int value){
		try{
			Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
			preferences.putInteger(key, value);
			preferences.flush();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Every key other than keyboard_type yields an empty string.
	 */
	public static String getPref(String key){
		String retString = "";
		if(key.equals("keyboard_type")){
			retString = keyboardTypeArray[getPreferredKeyboardType()];
		}
			return retString;
	}

}
