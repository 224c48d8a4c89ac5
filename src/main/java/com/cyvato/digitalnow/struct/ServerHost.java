/*
 * Server host entry with domain, name, type and tags strings.
 */
package com.cyvato.digitalnow.struct;

public class ServerHost {
    public String domain;
    public String name;
    public String type;
    public String tags;
}
