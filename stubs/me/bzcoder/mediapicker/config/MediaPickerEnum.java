// Stand-in for SmartMediaPicker (me.bzcoder.mediapicker.config.MediaPickerEnum): where the media
// come from: the camera, the gallery, or a choice of both.
package me.bzcoder.mediapicker.config;

public enum MediaPickerEnum {
    CAMERA, PHOTO_PICKER, BOTH
}
