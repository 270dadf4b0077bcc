/* Stand-in for the ObveFen SDK's StrictLineReader: reads LF-terminated lines, EOFException at end. */
package com.obvefen.b;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Fills an 8192-byte buffer from the stream and returns one line per readLine call, trimming a
 * trailing carriage return; when the stream ends mid-line, the partial line is dropped.
 */
public class StrictLineReader implements Closeable {
    private final InputStream in;
    private final Charset charset;
    private final byte[] buf = new byte[8192];
    private int pos;
    private int end;

    public StrictLineReader(InputStream in, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        this.in = in;
        this.charset = charset;
    }

    /**
     * Reads the next line without its "\n" (or "\r\n") terminator.
     * @throws EOFException if the stream ends before a terminator
     */
    public String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream(80);
        while (true) {
            if (pos == end) {
                end = in.read(buf, 0, buf.length);
                pos = 0;
                if (end == -1) {
                    end = 0;
                    throw new EOFException();
                }
            }
            byte b = buf[pos++];
            if (b == '\n') {
                byte[] bytes = line.toByteArray();
                int length = bytes.length;
                if (length > 0 && bytes[length - 1] == '\r') {
                    length--;
                }
                return new String(bytes, 0, length, charset);
            }
            line.write(b);
        }
    }

    public void close() throws IOException {
        in.close();
    }
}
