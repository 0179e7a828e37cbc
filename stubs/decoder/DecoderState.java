// Stand-in for a video transcoder's decoder output state: the output format the decoder reported.
package decoder;

import android.media.MediaFormat;

public class DecoderState {
    public MediaFormat outputFormat;
}
