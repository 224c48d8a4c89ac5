/*
 * Empty serializable base type extended by list and category records.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;

public class BasicDataStruct implements Serializable {
}
