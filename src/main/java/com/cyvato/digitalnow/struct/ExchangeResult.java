package com.cyvato.digitalnow.struct;

/**
 * An unset status stays 0, which reads as failure under the rule below.
 */
public class ExchangeResult {
    public int status; // status 爲 1 的時候爲正確
}
