// Stand-in for a video transcoder's track type.
package tracks;

public enum TrackType {
    VIDEO,
    AUDIO
}
