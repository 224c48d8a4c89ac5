/*
 * Serializable type with no fields or methods of its own.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class BasicDataStruct implements Serializable {
}
