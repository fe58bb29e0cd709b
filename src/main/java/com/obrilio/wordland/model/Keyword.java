/*
 * Word subtype that adds one integer star field and marks itself Serializable.
 */
package com.obrilio.wordland.model;

import java.io.Serializable;

public class Keyword extends Word implements Serializable{

	public int star;
}
