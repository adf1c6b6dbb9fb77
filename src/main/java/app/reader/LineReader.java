/*
 * Reads text lines from a file stream through an 8192-byte buffer. readLine first looks for a
 * newline among the buffered bytes and decodes up to it. If none is there, it copies the rest into
 * a growing byte stream and refills until a newline turns up. A line ends at byte 10, and one byte
 * 13 just before it is dropped. readLine and close both lock the input stream, and close marks the
 * reader closed by clearing buf.
 */
package app.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines ending in "\n" or "\r\n" from a stream, buffering it in chunks.
 */
public final class LineReader implements Closeable {
    public final Charset charset;
    public final InputStream input;
    /**
     * Null once closed; readLine checks this and refuses further reads with IOException.
     */
    public byte[] buf;
    /**
     * Unread bytes are buf[pos, end); pos at or past end means the buffer must be refilled.
     */
    public int pos;
    public int end;

    public LineReader(FileInputStream in, Charset charset) {
        // Only the charset equal to ReaderCharsets.SUPPORTED is accepted, and any other throws
        // IllegalArgumentException.
        if(charset == null) {
            throw null;
        } else if(!charset.equals(ReaderCharsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.input = in;
            this.charset = charset;
            this.buf = new byte[8192];
        }
    }

    public final String readLine() throws IOException {
        // Locking the stream rather than this object makes readLine and close exclude each other.
        synchronized(this.input) {
            byte[] buffer = this.buf;
            if(buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if(this.pos >= this.end) {
                // End of stream with nothing buffered throws EOFException instead of returning
                // null.
                int read = this.input.read(buffer, 0, buffer.length);
                if(read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }

            // Look for a complete line in what is already buffered.
            for(int i = this.pos; i != this.end; i++) {
                byte[] current = this.buf;
                // Byte 10 ends a line. Example: buffered bytes a b 13 10 c d 10 from pos 0 give i
                // 3; byte 2 is 13, so lineEnd is 2, the line is "ab" and pos becomes 4. The next
                // call finds i 6, byte 5 is not 13, and returns "cd".
                if(current[i] == 10) {
                    int start = this.pos;
                    int lineEnd;
                    // The i != start check keeps a 13 from before pos, which belongs to an earlier
                    // line, from being examined; a 10 right at pos yields an empty string.
                    if(i != start) {
                        lineEnd = i - 1;
                        if(current[lineEnd] != 13) {
                            lineEnd = i;
                        }
                    } else {
                        lineEnd = i;
                    }
                    // Decoding by charset name can throw UnsupportedEncodingException, which the
                    // declared IOException covers.
                    String line = new String(current, start, lineEnd - start, this.charset.name());
                    this.pos = i + 1;
                    return line;
                }
            }

            // The line runs past the buffer, so collect it across refills.
            ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                @Override
                public final String toString() {
                    int count = this.count;
                    int length = count > 0 && this.buf[count - 1] == 13 ? count - 1 : count;
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while(true) {
                // Leftover bytes are saved before the refill overwrites the buffer.
                out.write(this.buf, this.pos, this.end - this.pos);
                // end is set to -1 so that if the read throws, the next call sees pos past end and
                // refills instead of rereading stale bytes.
                this.end = -1;
                byte[] current = this.buf;
                int read = this.input.read(current, 0, current.length);
                // End of stream mid-line throws EOFException and discards the collected bytes, so
                // text after the final 10 is never returned.
                if(read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;

                for(int i = 0; i != this.end; i++) {
                    byte[] chunk = this.buf;
                    if(chunk[i] == 10) {
                        int start = this.pos;
                        // When the 10 is the chunk's first byte, nothing more is written. Example:
                        // chunk one ends with a b 13 and chunk two starts with 10; out holds a b
                        // 13, toString returns "ab", and pos moves to 1.
                        if(i != start) {
                            out.write(chunk, start, i - start);
                        }
                        this.pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        InputStream in = this.input;
        synchronized(in) {
            // Checking buf makes a second close do nothing; after the first close, readLine throws
            // IOException.
            if(this.buf != null) {
                this.buf = null;
                this.input.close();
            }
        }
    }
}
