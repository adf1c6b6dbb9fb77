/*
 * Stand-in for the ExoPlayer Opus extension's OpusDecoder (com.google.android.exoplayer2:extension-opus is not
 * published prebuilt; its native library is not here). Only what the app calls: returning an output buffer
 * to the decoder. No frame is decoded: decode() fails, and a renderer built on it reports the format as
 * unsupported.
 */
package com.google.android.exoplayer2.ext.opus;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoder;

public final class OpusDecoder extends SimpleDecoder<DecoderInputBuffer, SimpleDecoderOutputBuffer, DecoderException> {

    public OpusDecoder(int numInputBuffers, int numOutputBuffers, int initialInputBufferSize) {
        super(new DecoderInputBuffer[numInputBuffers], new SimpleDecoderOutputBuffer[numOutputBuffers]);
        setInitialInputBufferSize(initialInputBufferSize);
    }

    @Override
    public String getName() {
        return "libopus";
    }

    @Override
    protected DecoderInputBuffer createInputBuffer() {
        return new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DIRECT);
    }

    @Override
    protected SimpleDecoderOutputBuffer createOutputBuffer() {
        return new SimpleDecoderOutputBuffer(this::releaseOutputBuffer);
    }

    /** Takes a rendered (or skipped) output buffer back into the decoder's pool. */
    @Override
    public void releaseOutputBuffer(SimpleDecoderOutputBuffer outputBuffer) {
        super.releaseOutputBuffer(outputBuffer);
    }

    @Override
    protected DecoderException createUnexpectedDecodeException(Throwable error) {
        return new DecoderException("Unexpected decode error", error);
    }

    @Override
    protected DecoderException decode(DecoderInputBuffer inputBuffer, SimpleDecoderOutputBuffer outputBuffer, boolean reset) {
        return new DecoderException("libopus: native library not available");
    }
}
