/*
 * Serializable holder of an int named multi and a list of strings.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class mSession implements Serializable {
	public int multi;
	public ArrayList<String> data;
}
