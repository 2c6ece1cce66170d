/*
 * Static pass-throughs that feed values into a Guava Hasher, one method per primitive or text
 * type. Each call appends to the same hasher's running input, so the order of calls changes the
 * final hash. The hasher comes back typed only as PrimitiveSink, so calls are chained by passing
 * it back in, not by method chaining.
 */
package app.hash;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HasherPutFunctions {
  public static PrimitiveSink putBoolean(Hasher hasher, boolean bl) {
    return hasher.putBoolean(bl);
  }

  public static PrimitiveSink putByte(Hasher hasher, byte by) {
    return hasher.putByte(by);
  }

  public static PrimitiveSink putBytes(Hasher hasher, ByteBuffer byteBuffer) {
    return hasher.putBytes(byteBuffer);
  }

  public static PrimitiveSink putBytes(Hasher hasher, byte[] byArray) {
    return hasher.putBytes(byArray);
  }

  /**
   * n is the start offset and n2 the count: n=2, n2=3 hashes elements 2, 3 and 4 only.
   */
  public static PrimitiveSink putBytes(Hasher hasher, byte[] byArray, int n, int n2) {
    return hasher.putBytes(byArray, n, n2);
  }

  public static PrimitiveSink putChar(Hasher hasher, char c) {
    return hasher.putChar(c);
  }

  public static PrimitiveSink putDouble(Hasher hasher, double d) {
    return hasher.putDouble(d);
  }

  public static PrimitiveSink putFloat(Hasher hasher, float f) {
    return hasher.putFloat(f);
  }

  public static PrimitiveSink putInt(Hasher hasher, int n) {
    return hasher.putInt(n);
  }

  public static PrimitiveSink putLong(Hasher hasher, long l) {
    return hasher.putLong(l);
  }

  public static PrimitiveSink putShort(Hasher hasher, short s) {
    return hasher.putShort(s);
  }

  /**
   * Encodes the text with the charset before hashing, so the same text in different charsets
   * hashes differently.
   */
  public static PrimitiveSink putString(Hasher hasher, CharSequence charSequence, Charset charset) {
    return hasher.putString(charSequence, charset);
  }

  /**
   * Hashes each char directly without any charset encoding.
   */
  public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
    return hasher.putUnencodedChars(charSequence);
  }
}
