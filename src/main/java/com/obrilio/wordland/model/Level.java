package com.obrilio.wordland.model;

import java.io.Serializable;

/**
 * One player level from levels_eng.json: seconds a word and the points multiplier.
 */
public class Level implements Serializable{

	public int time;
	public int multiplier;
}
