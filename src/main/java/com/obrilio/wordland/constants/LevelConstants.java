/*
 * Defines nineteen levels as ranges of unlocked word counts and collects them in levelPoints, one
 * [min, max] row per level. Each max sits 0.1 above a whole number and the next min is that number
 * plus one. Under inclusive comparison, every whole count from 0 to 892 therefore falls inside
 * exactly one row.
 */
package com.obrilio.wordland.constants;

public class LevelConstants {
	public static final float LEVEL_1_MIN_UNLOCKED_WORD_COUNT = 0f;
	/**
	 * The .1 margin keeps 46 inside level 1 while 47 starts level 2; no whole number lies between
	 * 46.1 and 47.
	 */
	public static final float LEVEL_1_MAX_UNLOCKED_WORD_COUNT = 46.1f;
	
	/**
	 * Each min equals the previous max rounded down plus one, so changing one level's bound means
	 * adjusting its neighbour to keep the ranges touching without overlap.
	 */
	public static final float LEVEL_2_MIN_UNLOCKED_WORD_COUNT = 47f;
	public static final float LEVEL_2_MAX_UNLOCKED_WORD_COUNT = 91.1f;

	public static final float LEVEL_3_MIN_UNLOCKED_WORD_COUNT = 92f;
	public static final float LEVEL_3_MAX_UNLOCKED_WORD_COUNT = 139.1f;
	
	public static final float LEVEL_4_MIN_UNLOCKED_WORD_COUNT = 140f;
	public static final float LEVEL_4_MAX_UNLOCKED_WORD_COUNT = 187.1f;
	
	public static final float LEVEL_5_MIN_UNLOCKED_WORD_COUNT = 188f;
	public static final float LEVEL_5_MAX_UNLOCKED_WORD_COUNT = 235.1f;

	public static final float LEVEL_6_MIN_UNLOCKED_WORD_COUNT = 236f;
	/**
	 * Levels are uneven in width: level 6 spans 236 to 308, which is 73 counts, while level 17
	 * spans 783 to 813, which is 31 counts.
	 */
	public static final float LEVEL_6_MAX_UNLOCKED_WORD_COUNT = 308.1f;

	public static final float LEVEL_7_MIN_UNLOCKED_WORD_COUNT = 309f;
	public static final float LEVEL_7_MAX_UNLOCKED_WORD_COUNT = 377.1f;

	public static final float LEVEL_8_MIN_UNLOCKED_WORD_COUNT = 378f;
	public static final float LEVEL_8_MAX_UNLOCKED_WORD_COUNT = 418.1f;

	public static final float LEVEL_9_MIN_UNLOCKED_WORD_COUNT = 419f;
	public static final float LEVEL_9_MAX_UNLOCKED_WORD_COUNT = 484.1f;

	public static final float LEVEL_10_MIN_UNLOCKED_WORD_COUNT = 485f;
	public static final float LEVEL_10_MAX_UNLOCKED_WORD_COUNT = 523.1f;

	public static final float LEVEL_11_MIN_UNLOCKED_WORD_COUNT = 524f;
	public static final float LEVEL_11_MAX_UNLOCKED_WORD_COUNT = 560.1f;

	public static final float LEVEL_12_MIN_UNLOCKED_WORD_COUNT = 561f;
	public static final float LEVEL_12_MAX_UNLOCKED_WORD_COUNT = 611.1f;
	
	public static final float LEVEL_13_MIN_UNLOCKED_WORD_COUNT = 612f;
	public static final float LEVEL_13_MAX_UNLOCKED_WORD_COUNT = 644.1f;

	public static final float LEVEL_14_MIN_UNLOCKED_WORD_COUNT = 645f;
	public static final float LEVEL_14_MAX_UNLOCKED_WORD_COUNT = 689.1f;

	public static final float LEVEL_15_MIN_UNLOCKED_WORD_COUNT = 690f;
	public static final float LEVEL_15_MAX_UNLOCKED_WORD_COUNT = 744.1f;

	public static final float LEVEL_16_MIN_UNLOCKED_WORD_COUNT = 745f;
	public static final float LEVEL_16_MAX_UNLOCKED_WORD_COUNT = 782.1f;

	public static final float LEVEL_17_MIN_UNLOCKED_WORD_COUNT = 783f;
	public static final float LEVEL_17_MAX_UNLOCKED_WORD_COUNT = 813.1f;

	public static final float LEVEL_18_MIN_UNLOCKED_WORD_COUNT = 814f;
	public static final float LEVEL_18_MAX_UNLOCKED_WORD_COUNT = 852.1f;

	public static final float LEVEL_19_MIN_UNLOCKED_WORD_COUNT = 853f;
	/**
	 * The last max has no .1 margin, so a count of 892 reaches it only if the comparison is
	 * inclusive, and counts above 892 fall outside every row.
	 */
	public static final float LEVEL_19_MAX_UNLOCKED_WORD_COUNT = 892f;
	
	
	/**
	 * The row index is the level minus one: levelPoints[0] is level 1 and levelPoints[18] is level
	 * 19. Column 0 holds the min and column 1 the max. For example, a count of 500 lies only in
	 * row 9, {485, 523.1}, which is level 10.
	 */
	public static final float[][] levelPoints = {
		{LEVEL_1_MIN_UNLOCKED_WORD_COUNT,LEVEL_1_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_2_MIN_UNLOCKED_WORD_COUNT,LEVEL_2_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_3_MIN_UNLOCKED_WORD_COUNT,LEVEL_3_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_4_MIN_UNLOCKED_WORD_COUNT,LEVEL_4_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_5_MIN_UNLOCKED_WORD_COUNT,LEVEL_5_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_6_MIN_UNLOCKED_WORD_COUNT,LEVEL_6_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_7_MIN_UNLOCKED_WORD_COUNT,LEVEL_7_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_8_MIN_UNLOCKED_WORD_COUNT,LEVEL_8_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_9_MIN_UNLOCKED_WORD_COUNT,LEVEL_9_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_10_MIN_UNLOCKED_WORD_COUNT,LEVEL_10_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_11_MIN_UNLOCKED_WORD_COUNT,LEVEL_11_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_12_MIN_UNLOCKED_WORD_COUNT,LEVEL_12_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_13_MIN_UNLOCKED_WORD_COUNT,LEVEL_13_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_14_MIN_UNLOCKED_WORD_COUNT,LEVEL_14_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_15_MIN_UNLOCKED_WORD_COUNT,LEVEL_15_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_16_MIN_UNLOCKED_WORD_COUNT,LEVEL_16_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_17_MIN_UNLOCKED_WORD_COUNT,LEVEL_17_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_18_MIN_UNLOCKED_WORD_COUNT,LEVEL_18_MAX_UNLOCKED_WORD_COUNT},
		{LEVEL_19_MIN_UNLOCKED_WORD_COUNT,LEVEL_19_MAX_UNLOCKED_WORD_COUNT},
	};
}
