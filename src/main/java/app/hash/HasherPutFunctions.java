package app.hash;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Static forwarders for each Hasher put call. Each returns whatever the hasher returns, typed as
 * PrimitiveSink, so callers needing the Hasher back must cast.
 */
public final class HasherPutFunctions {
  public static PrimitiveSink putBoolean(Hasher hasher, boolean bl) {
    return hasher.putBoolean_2(bl);
  }

  public static PrimitiveSink putByte(Hasher hasher, byte by) {
    return hasher.putByte_2(by);
  }

  public static PrimitiveSink putBytes(Hasher hasher, ByteBuffer byteBuffer) {
    return hasher.putBytes_4(byteBuffer);
  }

  public static PrimitiveSink putBytes(Hasher hasher, byte[] byArray) {
    return hasher.putBytes_2(byArray);
  }

  /**
   * n and n2 are passed through unchecked, in the same order.
   */
  public static PrimitiveSink putBytes(Hasher hasher, byte[] byArray, int n, int n2) {
    return hasher.putBytes_3(byArray, n, n2);
  }

  public static PrimitiveSink putChar(Hasher hasher, char c) {
    return hasher.putChar_2(c);
  }

  public static PrimitiveSink putDouble(Hasher hasher, double d) {
    return hasher.putDouble_2(d);
  }

  public static PrimitiveSink putFloat(Hasher hasher, float f) {
    return hasher.putFloat_2(f);
  }

  public static PrimitiveSink putInt(Hasher hasher, int n) {
    return hasher.putInt_2(n);
  }

  public static PrimitiveSink putLong(Hasher hasher, long l) {
    return hasher.putLong_2(l);
  }

  public static PrimitiveSink putShort(Hasher hasher, short s) {
    return hasher.putShort_2(s);
  }

  /**
   * This overload takes a Charset and the next takes none, so the two are separate calls and not
   * interchangeable.
   */
  public static PrimitiveSink putString(Hasher hasher, CharSequence charSequence, Charset charset) {
    return hasher.putString_2(charSequence, charset);
  }

  public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
    return hasher.putUnencodedChars_2(charSequence);
  }
}
