package com.cyvato.digitalnow.struct;

import java.io.Serializable;

/**
 * The data of CheckVersionApi.checkVersion. The app reads none of its fields, so none are mapped;
 * Gson skips the ones the server sends.
 */
public class VersionUpdate implements Serializable {
}
