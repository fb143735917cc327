package websocket;

import okio.ByteString;

/**
 * Utility methods for working with WebSocket frames.
 */
public final class WebSocketProtocol {
  /** Opcode for a binary message. */
  public static final int OPCODE_BINARY = 2;

  /** Byte 0 reserved flag 3. */
  public static final int B0_FLAG_RSV3 = 16;

  /** Suffix appended to the key when computing the accept header. */
  public static final String ACCEPT_MAGIC = "";

  /** Opcode for a ping frame. */
  public static final int OPCODE_CONTROL_PING = 9;

  /** Byte 1 flag indicating whether the payload is masked. */
  public static final int B1_FLAG_MASK = 128;

  /** Opcode for a pong frame. */
  public static final int OPCODE_CONTROL_PONG = 10;

  /** Byte 1 length value when an 8-byte extended payload length follows. */
  public static final int PAYLOAD_LONG = 127;

  /** Byte 1 mask for the payload length. */
  public static final int B1_MASK_LENGTH = 127;

  /** Opcode flag shared by all control frames. */
  public static final int OPCODE_FLAG_CONTROL = 8;

  /** Byte 0 flag indicating whether a frame is the final frame of a message. */
  public static final int B0_FLAG_FIN = 128;

  /** Opcode for a close frame. */
  public static final int OPCODE_CONTROL_CLOSE = 8;

  /** Payload range when no extended payload length is used. */
  public static final long PAYLOAD_BYTE_MAX = 125L;

  /** Payload value when 2-byte extended payload length is used. */
  public static final int PAYLOAD_SHORT = 126;

  /** Payload range when 2-byte extended payload length is used. */
  public static final long PAYLOAD_SHORT_MAX = 0xffffL; // 0xffff == 65535

  /** Close code for a protocol error. */
  public static final int CLOSE_PROTOCOL_EXCEPTION = 1002;

  /** Close code for an endpoint going away. */
  public static final int CLOSE_CLIENT_GOING_AWAY = 1001;

  /** Close code for abnormal closure. */
  public static final int CLOSE_ABNORMAL_TERMINATION = 1006;

  /** Close code indicating no status code was present. */
  public static final int CLOSE_NO_STATUS_CODE = 1005;

  /** Byte 0 reserved flag 2. */
  public static final int B0_FLAG_RSV2 = 32;

  /** Maximum length of a close reason: the control payload limit minus the 2-byte code. */
  public static final long CLOSE_MESSAGE_MAX = 123L;

  /** Opcode for a text message. */
  public static final int OPCODE_TEXT = 1;

  /** Byte 0 reserved flag 1. */
  public static final int B0_FLAG_RSV1 = 64;

  /** Byte 0 mask for the opcode. */
  public static final int B0_MASK_OPCODE = 15;

  /** Opcode for continuation frames. */
  public static final int OPCODE_CONTINUATION = 0;

  public WebSocketProtocol() {
    throw new AssertionError("No instances.");
  }

  /**
   * Returns the accept header value for {@code key}.
   */
  public static String acceptHeader(String key) {
    return ByteString.encodeUtf8(key + ACCEPT_MAGIC).sha1().base64();
  }

  /**
   * Returns the exception message corresponding to specified {@code closeCode} when it is not in
   * range or is reserved, {@code null} otherwise.
   */
  public static String closeCodeExceptionMessage(int closeCode) {
    if (closeCode < 1000 || closeCode >= 5000) {
      return "Code must be in range [1000,5000): " + closeCode;
    }

    if ((closeCode >= 1004 && closeCode <= 1006) || (closeCode >= 1012 && closeCode <= 2999)) {
      return "Code " + closeCode + " is reserved and may not be used.";
    }

    return null;
  }

  /**
   * Throws an {@link IllegalArgumentException} when the {@code closeCode} is not in range or is
   * reserved.
   */
  public static void validateCloseCode(int closeCode) {
    String message = closeCodeExceptionMessage(closeCode);
    if (message != null) throw new IllegalArgumentException(message);
  }

  /**
   * Update the (possibly masked) contents of {@code buffer} using the masking key {@code
   * key} starting at key position {@code pointerPosition}.
   *
   * <p>Note that this method may be used to unmask {@code buffer}'s contents by providing the same
   * {@code key} and {@code pointerPosition}.
   */
  public static void toggleMask(byte[] buffer, long byteCount,
                                 byte[] key, long pointerPosition) {
    int keyLength = key.length;
    int i = 0;
    while (i < byteCount) {
      int keyIndex = (int) (pointerPosition % keyLength);
      byte toggledByte = buffer[i];
      buffer[i] = (byte) (key[keyIndex] ^ toggledByte);
      i++;
      pointerPosition++;
    }
  }
}
