package com.brarevex.wg.utils;

import androidx.core.content.FileProvider;

/**
 * A FileProvider subclass adding no behavior beyond androidx FileProvider.
 */
public class BuglyFileProvider extends FileProvider {

    public BuglyFileProvider() {
        super();
    }
}
