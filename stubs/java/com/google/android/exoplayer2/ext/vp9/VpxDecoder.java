/*
 * Stand-in for the ExoPlayer VP9 extension's VpxDecoder (com.google.android.exoplayer2:extension-vp9 is not
 * published prebuilt; its native library is not here). Only what the app calls: returning an output buffer
 * to the decoder. No frame is decoded: decode() fails, and a renderer built on it reports the format as
 * unsupported.
 */
package com.google.android.exoplayer2.ext.vp9;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.VideoDecoderOutputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoder;

public final class VpxDecoder extends SimpleDecoder<DecoderInputBuffer, VideoDecoderOutputBuffer, DecoderException> {

    public VpxDecoder(int numInputBuffers, int numOutputBuffers, int initialInputBufferSize) {
        super(new DecoderInputBuffer[numInputBuffers], new VideoDecoderOutputBuffer[numOutputBuffers]);
        setInitialInputBufferSize(initialInputBufferSize);
    }

    @Override
    public String getName() {
        return "libvpx";
    }

    @Override
    protected DecoderInputBuffer createInputBuffer() {
        return new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DIRECT);
    }

    @Override
    protected VideoDecoderOutputBuffer createOutputBuffer() {
        return new VideoDecoderOutputBuffer(this::releaseOutputBuffer);
    }

    /** Takes a rendered (or skipped) output buffer back into the decoder's pool. */
    @Override
    public void releaseOutputBuffer(VideoDecoderOutputBuffer outputBuffer) {
        super.releaseOutputBuffer(outputBuffer);
    }

    @Override
    protected DecoderException createUnexpectedDecodeException(Throwable error) {
        return new DecoderException("Unexpected decode error", error);
    }

    @Override
    protected DecoderException decode(DecoderInputBuffer inputBuffer, VideoDecoderOutputBuffer outputBuffer, boolean reset) {
        return new DecoderException("libvpx: native library not available");
    }
}
