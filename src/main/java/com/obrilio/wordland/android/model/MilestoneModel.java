/*
 * Plain mutable holder pairing an integer score with a message string.
 */
package com.obrilio.wordland.android.model;

public class MilestoneModel {

	public int score;
	public String message;
}
