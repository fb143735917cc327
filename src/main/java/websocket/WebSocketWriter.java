package websocket;

import static websocket.WebSocketProtocol.B0_FLAG_FIN;
import static websocket.WebSocketProtocol.B1_FLAG_MASK;
import static websocket.WebSocketProtocol.OPCODE_CONTROL_CLOSE;
import static websocket.WebSocketProtocol.OPCODE_CONTROL_PING;
import static websocket.WebSocketProtocol.OPCODE_CONTROL_PONG;
import static websocket.WebSocketProtocol.PAYLOAD_BYTE_MAX;
import static websocket.WebSocketProtocol.PAYLOAD_LONG;
import static websocket.WebSocketProtocol.PAYLOAD_SHORT;
import static websocket.WebSocketProtocol.PAYLOAD_SHORT_MAX;

import java.io.IOException;
import java.util.Random;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Sink;
import okio.Timeout;

/**
 * A writer for WebSocket frames and messages.
 */
public final class WebSocketWriter {
    /** Flag to indicate if this writer is controlled by a client or a server. */
    public final boolean isClient;
    /** The byte sink for the underlying connection. */
    public final BufferedSink sink;
    /** The source of random values for the client's masking key. */
    public final Random random;
    /** Holds message payload bytes until they are written as frames. */
    public final Buffer messageBuffer = new Buffer();
    /** The sink handed out for writing message frames. */
    public final FrameSink frameSink = new FrameSink();
    /** If true then no new frames can be written. */
    public boolean writerClosed;
    /** If true then a message writer is active. */
    public boolean activeWriter;
    /** The masking key for client frames; null for servers. */
    public final byte[] maskKey;
    /** Scratch buffer used to mask client payloads; null for servers. */
    public final byte[] maskBuffer;

    public WebSocketWriter(boolean isClient, BufferedSink sink, Random random) {
        if (sink == null) throw new NullPointerException("sink == null");
        if (random == null) throw new NullPointerException("random == null");
        this.isClient = isClient;
        this.sink = sink;
        this.random = random;
        this.maskKey = isClient ? new byte[4] : null;
        this.maskBuffer = isClient ? new byte[8192] : null;
    }

    /**
     * Returns a sink that sends the bytes written to it to the remote peer
     * as a message made of one or more frames.
     */
    public Sink newMessageSink(
            int formatOpcode, long byteCount) {
        if (activeWriter) {
            throw new IllegalStateException(
                    "Another message writer is active. Did you call close()?");
        }
        activeWriter = true;
        FrameSink sink = frameSink;
        sink.formatOpcode = formatOpcode;
        sink.byteCount = byteCount;
        sink.isFirstFrame = true;
        sink.closed = false;
        return sink;
    }

    /**
     * Send a ping with the supplied {@code payload}.
     */
    public void writePing(ByteString payload) throws IOException {
        synchronized (this) {
            writeControlFrame(OPCODE_CONTROL_PING, payload);
        }
    }

    /**
     * Send a pong with the supplied {@code payload}.
     */
    public void writePong(ByteString payload) throws IOException {
        synchronized (this) {
            writeControlFrame(OPCODE_CONTROL_PONG, payload);
        }
    }

    /**
     * Write a non-control or control frame.
     */
    public void writeFrame(int formatOpcode, long byteCount,
                            boolean isFirstFrame, boolean isFinal) throws IOException {
        if (writerClosed) throw new IOException("closed");

        int b0 = 0;
        if (isFirstFrame) {
            b0 = formatOpcode;
        }
        if (isFinal) {
            b0 |= B0_FLAG_FIN; // Final frame.
        }
        sink.writeByte(b0);

        int b1 = 0;
        if (isClient) {
            b1 = B1_FLAG_MASK; // Masked payload.
        }
        if (byteCount <= PAYLOAD_BYTE_MAX) {
            b1 |= (int) byteCount;
            sink.writeByte(b1);
        } else if (byteCount <= PAYLOAD_SHORT_MAX) {
            b1 |= PAYLOAD_SHORT;
            sink.writeByte(b1);
            sink.writeShort((int) byteCount);
        } else {
            b1 |= PAYLOAD_LONG;
            sink.writeByte(b1);
            sink.writeLong(byteCount);
        }

        if (isClient) {
            random.nextBytes(maskKey);
            sink.write(maskKey);

            for (long written = 0; written < byteCount; ) {
                int toRead = (int) Math.min(byteCount, maskBuffer.length);
                int read = messageBuffer.read(maskBuffer, 0, toRead);
                if (read == -1) throw new AssertionError();
                WebSocketProtocol.toggleMask(maskBuffer, read, maskKey, written);
                sink.write(maskBuffer, 0, read);
                written += read;
            }
        } else {
            sink.write(messageBuffer, byteCount);
        }

        sink.emit(); // Emit the frame.
    }

    /**
     * Send a close frame with optional code and reason.
     */
    public void writeClose(int code, ByteString reason) throws IOException {
        ByteString payload = ByteString.EMPTY;
        if (code != 0 || reason != null) {
            if (code != 0) {
                WebSocketProtocol.validateCloseCode(code);
            }

            Buffer buffer = new Buffer();
            buffer.writeShort(code);
            if (reason != null) {
                buffer.write(reason);
            }
            payload = buffer.readByteString();
        }

        synchronized (this) {
            try {
                writeControlFrame(OPCODE_CONTROL_CLOSE, payload);
            } finally {
                writerClosed = true;
            }
        }
    }

    public final void writeControlFrame(int formatOpcode, ByteString payload)
            throws IOException {
        if (writerClosed) throw new IOException("closed");

        int length = payload.size();
        if (length > PAYLOAD_BYTE_MAX) {
            throw new IllegalArgumentException(
                    "Payload size must be less than or equal to " + PAYLOAD_BYTE_MAX);
        }

        int b0 = B0_FLAG_FIN | formatOpcode;
        sink.writeByte(b0);

        // Control frames from the client are masked.
        if (isClient) {
            length |= B1_FLAG_MASK;
            sink.writeByte(length);

            random.nextBytes(maskKey);
            sink.write(maskKey);

            // Mask the payload as we write.
            byte[] byteArray = payload.toByteArray();
            WebSocketProtocol.toggleMask(
                    byteArray, byteArray.length, maskKey, 0);
            sink.write(byteArray);
        } else {
            sink.writeByte(length);
            sink.write(payload);
        }

        sink.flush();
    }

    public final class FrameSink implements Sink {
        public int formatOpcode;
        public long byteCount;
        public boolean isFirstFrame;
        public boolean closed;

        public FrameSink() {
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            if (closed) throw new IOException("closed");
            messageBuffer.write(source, byteCount);

            // Determine if we need to split this into multiple frames.
            boolean deferWrite = this.isFirstFrame && this.byteCount != -1
                    && messageBuffer.size() > this.byteCount - 8192;
            long completeSegmentByteCount = messageBuffer.completeSegmentByteCount();
            if (completeSegmentByteCount <= 0 || deferWrite) return;
            synchronized (WebSocketWriter.this) {
                writeFrame(formatOpcode, completeSegmentByteCount, this.isFirstFrame, false);
            }
            this.isFirstFrame = false;
        }

        @Override public void flush() throws IOException {
            if (closed) throw new IOException("closed");
            synchronized (WebSocketWriter.this) {
                writeFrame(formatOpcode, messageBuffer.size(), isFirstFrame, false);
            }
            this.isFirstFrame = false;
        }

        @Override public Timeout timeout() {
            return sink.timeout();
        }

        @Override public void close() throws IOException {
            if (closed) throw new IOException("closed");
            synchronized (WebSocketWriter.this) {
                writeFrame(formatOpcode, messageBuffer.size(), isFirstFrame, true);
            }
            closed = true;
            activeWriter = false;
        }
    }
}
