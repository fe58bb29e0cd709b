/*
 * Looks up Helvetica fonts by file name from the game's asset manager. When the lookup returns
 * null, it falls back to a new default BitmapFont. All five methods follow this one pattern and
 * differ only in the file name.
 */
package com.obrilio.wordland.utils;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obrilio.wordland.WordLandGame;

public class Utils {

	public static BitmapFont getHelveticaRegularSmallFont(WordLandGame wordLandGame) {
		BitmapFont bFont = wordLandGame.manager.get(
				"helvetica-small.otf", BitmapFont.class);
		// Each fallback builds a fresh font, so repeated misses create a new object on every call.
		if (bFont == null) {
			bFont = new BitmapFont();
		}
		return bFont;
	}
	
	
	
	public static BitmapFont getHelveticaRegularFont(WordLandGame wordLandGame) {
		BitmapFont bFont = wordLandGame.manager.get(
				"helvetica.otf", BitmapFont.class);
		if (bFont == null) {
			bFont = new BitmapFont();
		}
		return bFont;
	}
	
	
	/**
	 * Despite the name, this loads the light weight file.
	 */
	public static BitmapFont getHelveticaTinyFont(WordLandGame wordLandGame) {
		BitmapFont bFont = wordLandGame.manager.get(
				"helvetica-light.otf", BitmapFont.class);
		if (bFont == null) {
			bFont = new BitmapFont();
		}
		return bFont;
	}
	
	
	public static BitmapFont getHelveticaMediumFont(WordLandGame wordLandGame) {
		BitmapFont bFont = wordLandGame.manager.get(
				"helvetica-medium.otf", BitmapFont.class);
		if (bFont == null) {
			bFont = new BitmapFont();
		}
		return bFont;
	}

	public static BitmapFont getHelveticaBoldFont(WordLandGame wordLandGame) {
		BitmapFont bFont = wordLandGame.manager.get(
				"helvetica-bold.otf", BitmapFont.class);
		if (bFont == null) {
			bFont = new BitmapFont();
		}
		return bFont;
	}
}
