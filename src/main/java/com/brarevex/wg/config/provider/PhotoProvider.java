/*
 * Empty FileProvider subclass, behaving exactly like the FileProvider it extends.
 */
package com.brarevex.wg.config.provider;

import androidx.core.content.FileProvider;

public class PhotoProvider extends FileProvider {
}
