package com.obrilio.wordland.model;

import java.io.Serializable;

/**
 * One entry of the word lists, read from JSON as {"word":"able"}.
 */
public class Word implements Serializable{

	public String word;
}
