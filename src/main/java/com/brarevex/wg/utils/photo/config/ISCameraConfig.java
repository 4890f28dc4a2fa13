package com.brarevex.wg.utils.photo.config;

import java.io.Serializable;

/**
 * Options for taking a photo with the camera app. The camera has none to set yet; the type keeps
 * the place ISNav passes it through.
 */
public class ISCameraConfig implements Serializable {
}
