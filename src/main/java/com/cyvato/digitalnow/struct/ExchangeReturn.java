/*
 * Holds the single url string returned for an exchange.
 */
package com.cyvato.digitalnow.struct;

public class ExchangeReturn {
    public String url;
}
