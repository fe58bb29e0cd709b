/*
 * Holds the game services identifiers as string constants and gathers most of them into one array.
 * Twenty-two identifiers are declared, and the IDS array lists twenty of them. The two left out
 * are the score and unlocked-words leaderboard ids.
 */
package com.obrilio.wordland.android.constants;

public class GamePlayServiceIds {

	/**
	 * These two leaderboard ids are not part of IDS, so any loop over IDS skips them.
	 */
	public static final String SCORE_LEADERBOARD_ID = "CgkIjPak_MYCEAIQBg";
	public static final String UNLOCK_WORDS_LEADERBOARD_ID = "CgkIjPak_MYCEAIQBw";
	public static final String MAX_60_ID = "CgkIjPak_MYCEAIQAw";
	public static final String MAX_40_ID = "CgkIjPak_MYCEAIQBA";
	public static final String MAX_25_ID = "CgkIjPak_MYCEAIQBQ";
	public static final String EN_HIZLISI_BENIM_ID = "CgkIjPak_MYCEAIQCg";
	public static final String EN_HIZLISI_BENIM2_ID = "CgkIjPak_MYCEAIQCw";
	public static final String EN_HIZLISI_BENIM3_ID = "CgkIjPak_MYCEAIQDA";
	public static final String EN_HIZLISI_BENIM4_ID = "CgkIjPak_MYCEAIQDQ";
	public static final String BUGUN_BENIM_GUNUM_ID = "CgkIjPak_MYCEAIQFQ";
	public static final String BUGUN_BENIM_GUNUM2_ID = "CgkIjPak_MYCEAIQFg";
	public static final String BUGUN_BENIM_GUNUM3_ID = "CgkIjPak_MYCEAIQFw";
	public static final String BUGUN_BENIM_GUNUM4_ID = "CgkIjPak_MYCEAIQGA";
	public static final String BONUS_10_ID = "CgkIjPak_MYCEAIQDg";
	public static final String BONUS_50_ID = "CgkIjPak_MYCEAIQDw";
	public static final String BONUS_100_ID = "CgkIjPak_MYCEAIQEA";
	public static final String BONUS_250_ID = "CgkIjPak_MYCEAIQEQ";
	public static final String BONUS_500_ID = "CgkIjPak_MYCEAIQEg";
	public static final String BONUS_750_ID = "CgkIjPak_MYCEAIQEw";
	public static final String BONUS_1000_ID = "CgkIjPak_MYCEAIQFA";
	public static final String WELCOME_WORDLAND_ID = "CgkIjPak_MYCEAIQCA";
	public static final String HEAD_SHOT_ID = "CgkIjPak_MYCEAIQCQ";

	/**
	 * The order here differs from declaration order: the MAX ids come after BONUS_750 and
	 * BONUS_1000 is last. Code that reads IDS by position depends on this exact sequence, so
	 * entries should be appended rather than reordered.
	 */
	public static final String [] IDS = {WELCOME_WORDLAND_ID,HEAD_SHOT_ID,EN_HIZLISI_BENIM_ID,
		EN_HIZLISI_BENIM2_ID,
		EN_HIZLISI_BENIM3_ID,
		EN_HIZLISI_BENIM4_ID,
		BUGUN_BENIM_GUNUM_ID,
		BUGUN_BENIM_GUNUM2_ID,
		BUGUN_BENIM_GUNUM3_ID,
		BUGUN_BENIM_GUNUM4_ID,
		BONUS_10_ID,
		BONUS_50_ID,
		BONUS_100_ID,
		BONUS_250_ID,
		BONUS_500_ID,
		BONUS_750_ID,
		MAX_60_ID,
		MAX_40_ID,
		MAX_25_ID,
		BONUS_1000_ID
};
	
}
