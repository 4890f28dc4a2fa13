// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter.model.AudioFormat): the
// formats a recording can be converted to.
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    MP3
}
