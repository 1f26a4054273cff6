/*
 * Converts between Java primitives and byte arrays, encodes and decodes Base64, formats hex and
 * compares byte arrays, all through static methods that share only the hexDigits table. The
 * writers chain: writeDouble calls writeLong, which calls writeInt twice, so every multi-byte
 * write is big-endian. The readers mirror this through readLongBE and readIntBE, and only
 * readShortLE, readIntLE and bytesToIntLE read little-endian. Base64 output runs encodeBase64,
 * then encodeBase64Chunked, then one of the three group encoders and indexToBase64Char, while
 * decodeBase64 filters its input and feeds 4-character groups to decodeGroup. Writers that take an
 * array store into it and return it, so calls can be chained.
 */
package app.sample;

import java.math.BigInteger;

import javazoom.jl.converter.jlc;
import javazoom.jl.decoder.Manager;

public class BinaryCodec {
    /**
     * Returns the unsigned bytes of a non-negative value by dropping the sign byte that
     * toByteArray adds when bitLength is a multiple of 8: 255 has bitLength 8 and array [0x00,
     * 0xFF], so [0xFF] comes back, while 256 (bitLength 9) stays [0x01, 0x00]. Zero yields an
     * empty array.
     */
    public static final byte[] toMagnitudeBytes(BigInteger bigInteger) {
        byte[] bArr = bigInteger.toByteArray();
        if (bigInteger.bitLength() % 8 != 0) {
            return bArr;
        }
        byte[] bArr2 = new byte[(bigInteger.bitLength() / 8)];
        System.arraycopy(bArr, 1, bArr2, 0, bArr2.length);
        return bArr2;
    }

    /**
     * Splits 24 bits into four 6-bit indexes, most significant first: 'M','a','n' (0x4D, 0x61,
     * 0x6E) give 19, 22, 5, 46, which is "TWFu".
     */
    private static final String encodeTriplet(byte b, byte b2, byte b3) {
        int[] iArr = new int[4];
        String str = "";
        iArr[0] = (b & 252) >>> 2;
        iArr[1] = (b & 3) << 4;
        // Masking with 240 before the shift removes the byte's sign extension, so a negative byte
        // still yields a 0–15 nibble.
        iArr[1] = iArr[1] | ((b2 & 240) >> 4);
        iArr[2] = (b2 & 15) << 2;
        iArr[2] = iArr[2] | ((b3 & 192) >> 6);
        iArr[3] = b3 & 63;
        for (int indexToBase64Char : iArr) {
            str = str + indexToBase64Char(indexToBase64Char);
        }
        return str;
    }

    /**
     * Handles a remainder of two bytes: 16 bits fill three indexes, the last with two zero low
     * bits, followed by the string from Manager.J.
     */
    private static final String encodePair(byte b, byte b2) {
        int[] iArr = new int[3];
        String str = "";
        iArr[0] = (b & 252) >>> 2;
        iArr[1] = (b & 3) << 4;
        iArr[1] = iArr[1] | ((b2 & 240) >> 4);
        iArr[2] = (b2 & 15) << 2;
        for (int indexToBase64Char : iArr) {
            str = str + indexToBase64Char(indexToBase64Char);
        }
        return str + Manager.J("");
    }

    /**
     * Encodes the first i bytes of bArr, which must hold that many, as whole 3-byte groups plus a
     * 1- or 2-byte remainder; i = 0 gives an empty string.
     */
    public static final String encodeBase64Chunked(byte[] bArr, int i) {
        String str;
        int i2 = i / 3;
        int i3 = i % 3;
        String str2 = "";
        for (int i4 = 0; i4 < i2; i4++) {
            str2 = str2 + encodeTriplet(bArr[i4 * 3], bArr[(i4 * 3) + 1], bArr[(i4 * 3) + 2]);
        }
        if (i3 == 1) {
            str2 = str2 + encodeSingle(bArr[i - 1]);
        } else if (i3 == 2) {
            str2 = str2 + encodePair(bArr[i - 2], bArr[i - 1]);
        }
        // Full 64-character lines each get jlc.J's string and a shorter last line gets
        // Manager.J's: i = 48 makes exactly 64 characters, so i5 = 1, i6 = 0 and only the jlc
        // suffix is added.
        int length = str2.length();
        int i5 = length / 64;
        int i6 = length % 64;
        String str3 = "";
        for (int i7 = 0; i7 < i5; i7++) {
            str3 = (str3 + str2.substring(i7 * 64, (i7 + 1) * 64)) + jlc.J("");
        }
        if (i6 > 0) {
            str = str3 + str2.substring(i5 * 64, length) + Manager.J("");
        } else {
            str = str3;
        }
        return str;
    }

    /**
     * System.arraycopy throws IndexOutOfBoundsException if i + i2 runs past bArr.
     */
    public static final byte[] copyRange(byte[] bArr, int i, int i2) {
        byte[] bArr2 = new byte[i2];
        System.arraycopy(bArr, i, bArr2, 0, i2);
        return bArr2;
    }

    /**
     * Two-byte big-endian length followed by the string's bytes.
     */
    public static final byte[] writeUtf(String str, int i) {
        // Null and empty strings both give just the zero prefix [0, 0].
        if (str == null) {
            return shortToBytes((short) 0);
        }
        // getBytes uses the platform default charset, so the length counts encoded bytes, not
        // characters.
        byte[] bytes = str.getBytes();
        int length = bytes.length;
        if (length == 0) {
            return shortToBytes((short) 0);
        }
        // The body is cut to i bytes, so "hello" with i = 3 gives [0, 3, 'h', 'e', 'l']; without
        // that cut, lengths over 65535 are clamped to 65535, the prefix's unsigned maximum.
        int i2 = length > i ? i : length;
        if (length <= i && length > 65535) {
            i2 = 65535;
        }
        byte[] shortToBytes = shortToBytes((short) i2);
        byte[] bArr = new byte[(i2 + 2)];
        System.arraycopy(shortToBytes, 0, bArr, 0, 2);
        System.arraycopy(bytes, 0, bArr, 2, i2);
        return bArr;
    }

    public static final byte[] doubleToBytes(double d) {
        return writeDouble(new byte[8], 0, d);
    }

    /**
     * Compares each byte, sign-extended, with a char from the last index back, so a byte of 0x80
     * or above never matches and only characters up to 127 can. A null argument gives false; empty
     * array and empty string give true.
     */
    public static final boolean matchesString(byte[] bArr, String str) {
        if (bArr == null || str == null) {
            return false;
        }
        int length = str.length();
        if (bArr.length != length) {
            return false;
        }
        while (true) {
            int i = length - 1;
            if (length <= 0) {
                return true;
            }
            if (bArr[i] != str.charAt(i)) {
                return false;
            }
            length = i;
        }
    }

    public static final String encodeBase64(byte[] bArr) {
        return encodeBase64Chunked(bArr, bArr.length);
    }

    /**
     * 0x1234 becomes 0x12 at i and 0x34 at i + 1.
     */
    public static final byte[] writeShort(byte[] bArr, int i, short s) {
        bArr[i] = (byte) ((s >>> 8) & 255);
        bArr[i + 1] = (byte) (s & 255);
        return bArr;
    }

    public static final String toHexString(byte[] bArr) {
        String str = "";
        for (byte hexByte : bArr) {
            str = str + toHexByte(hexByte);
        }
        return str;
    }

    /**
     * One trailing byte becomes two indexes, the second holding its low two bits then four zero
     * bits, followed by jlc.J's string.
     */
    private static final String encodeSingle(byte b) {
        int[] iArr = new int[2];
        String str = "";
        iArr[0] = (b & 252) >>> 2;
        iArr[1] = (b & 3) << 4;
        for (int indexToBase64Char : iArr) {
            str = str + indexToBase64Char(indexToBase64Char);
        }
        return str + jlc.J("");
    }

    private BinaryCodec() {
    }

    /**
     * 0x01020304 becomes 01 02 03 04 at i through i + 3.
     */
    public static final byte[] writeInt(byte[] bArr, int i, int i2) {
        bArr[i] = (byte) ((i2 >>> 24) & 255);
        bArr[i + 1] = (byte) ((i2 >>> 16) & 255);
        bArr[i + 2] = (byte) ((i2 >>> 8) & 255);
        bArr[i + 3] = (byte) (i2 & 255);
        return bArr;
    }

    /**
     * Byte k lands at bit 8k, so {0x01, 0x02} gives 0x0201 = 513; & 255 stops negative bytes from
     * sign-extending.
     */
    public static int bytesToIntLE(byte[] bArr) {
        int i = 0;
        for (int i2 = 0; i2 < bArr.length; i2++) {
            i += (bArr[i2] & 255) << (i2 * 8);
        }
        return i;
    }

    /**
     * Keeps letters, digits, '+' and '/', skips '\n', stops at the first '=', and throws
     * NumberFormatException on any other character, including '\r' and spaces.
     */
    public static final byte[] decodeBase64(String str) throws NumberFormatException {
        int i;
        String str2 = "";
        for (int i2 = 0; i2 < str.length(); i2++) {
            char charAt = str.charAt(i2);
            if (charAt != '\n') {
                if ((charAt >= 'A' && charAt <= 'Z') || ((charAt >= 'a' && charAt <= 'z') || (charAt >= '0' && charAt <= '9'))) {
                    str2 = str2 + charAt;
                } else if (charAt == '+' || charAt == '/') {
                    str2 = str2 + charAt;
                } else if (charAt != '=') {
                    throw new NumberFormatException();
                } else {
                    break;
                }
            }
        }
        // i3 is the output size, 3 bytes per whole group plus 1 for two leftover characters or 2
        // for three; one leftover is rejected. i rounds the length up to a multiple of 4 so the
        // loop reaches the last group: length 6 gives i3 = 4, i = 8.
        int length = str2.length();
        int i3 = (length / 4) * 3;
        switch (length % 4) {
            case 1:
                throw new NumberFormatException();
            case 2:
                str2 = str2 + jlc.J("");
                i3++;
                i = length + 2;
                break;
            case 3:
                str2 = str2 + Manager.J("");
                i3 += 2;
                i = length + 1;
                break;
            default:
                i = length;
                break;
        }
        byte[] bArr = new byte[i3];
        for (int i4 = 0; i4 < i / 4; i4++) {
            // Group i4 writes its bytes starting at i4 * 3.
            byte[] decodeGroup = decodeGroup(str2.substring(i4 * 4, (i4 + 1) * 4));
            for (int i5 = 0; i5 < decodeGroup.length; i5++) {
                bArr[(i4 * 3) + i5] = decodeGroup[i5];
            }
        }
        return bArr;
    }

    /**
     * Byte i is the low half, so 0x34, 0x12 reads 0x1234; the short cast makes values from 0x8000
     * up negative.
     */
    public static final short readShortLE(byte[] bArr, int i) {
        return (short) ((bArr[i + 0] & 255) | ((bArr[i + 1] & 255) << 8));
    }

    /**
     * Target comes first and source third, the reverse of System.arraycopy's order; bArr is
     * returned.
     */
    public static final byte[] copyInto(byte[] bArr, int i, byte[] bArr2, int i2) {
        System.arraycopy(bArr2, 0, bArr, i, i2);
        return bArr;
    }

    /**
     * Decodes into i - 1 bytes, i counting non-'=' characters: "TWFu" maps to 19, 22, 5, 46 and
     * rebuilds 0x4D, 0x61, 0x6E.
     */
    private static final byte[] decodeGroup(String str) {
        int i = 0;
        for (int i2 = 0; i2 < str.length(); i2++) {
            if (str.charAt(i2) != '=') {
                i++;
            }
        }
        int[] iArr = new int[i];
        for (int i3 = 0; i3 < i; i3++) {
            int charAt = str.charAt(i3);
            // A character outside the alphabet matches no branch and keeps the value 0.
            if (charAt < 65 || charAt > 90) {
                if (charAt < 97 || charAt > 122) {
                    if (charAt < 48 || charAt > 57) {
                        if (charAt == 43) {
                            iArr[i3] = 62;
                        } else if (charAt == 47) {
                            iArr[i3] = 63;
                        }
                    } else {
                        iArr[i3] = (charAt - 48) + 52;
                    }
                } else {
                    iArr[i3] = (charAt - 97) + 26;
                }
            } else {
                iArr[i3] = charAt - 65;
            }
        }
        // i = 0 makes the size -1 and throws NegativeArraySizeException; i = 1 returns an empty
        // array through default.
        byte[] bArr = new byte[(i - 1)];
        // Case 4 fills byte 2 and, like case 3, breaks to the shared lines below for bytes 1 and
        // 0; case 2 fills only byte 0.
        switch (i) {
            case 4:
                bArr[2] = (byte) ((iArr[3] & 63) | ((iArr[2] & 3) << 6));
                break;
            case 3:
                break;
            case 2:
                bArr[0] = (byte) (((iArr[0] << 2) & 252) | ((iArr[1] & 48) >>> 4));
                return bArr;
            default:
                return bArr;
        }
        bArr[1] = (byte) (((iArr[1] & 15) << 4) | ((iArr[2] & 60) >>> 2));
        bArr[0] = (byte) (((iArr[0] << 2) & 252) | ((iArr[1] & 48) >>> 4));
        return bArr;
    }

    public static final short readShortBE(byte[] bArr, int i) {
        return (short) (((bArr[i] & 255) << 8) | (bArr[i + 1] & 255));
    }

    /**
     * Same backward scan as matchesString; two nulls compare false.
     */
    public static final boolean arraysEqual(byte[] bArr, byte[] bArr2) {
        if (bArr == null || bArr2 == null) {
            return false;
        }
        if (bArr.length != bArr2.length) {
            return false;
        }
        int length = bArr.length;
        while (true) {
            int i = length - 1;
            if (length <= 0) {
                return true;
            }
            if (bArr[i] != bArr2[i]) {
                return false;
            }
            length = i;
        }
    }

    /**
     * The low int is masked because 0x80000000 would otherwise sign-extend and set every bit of
     * the high word.
     */
    public static final long readLongBE(byte[] bArr, int i) {
        return (((long) readIntBE(bArr, i)) << 32) | (((long) readIntBE(bArr, i + 4)) & 4294967295L);
    }

    public static final byte[] emptyBytes(int i) {
        return new byte[0];
    }

    /**
     * 0–25 map to 'A'–'Z', 26–51 to 'a'–'z', 52–61 to digits, 62 to '+', the rest to '/': 46 gives
     * 46 - 26 + 97 = 117, 'u'.
     */
    private static final char indexToBase64Char(int i) {
        if (i < 26) {
            return (char) (i + 65);
        }
        if (i < 52) {
            return (char) ((i - 26) + 97);
        }
        if (i < 62) {
            return (char) ((i - 52) + 48);
        }
        if (i != 62) {
            return '/';
        }
        return '+';
    }

    /**
     * Sixteen entries built from Manager.J and jlc.J strings, indexed by a 4-bit value in
     * toHexByte.
     */
    private static String[] hexDigits = {Manager.J(""), jlc.J(""), Manager.J(""), jlc.J(""), Manager.J(""), jlc.J(""), Manager.J(""), jlc.J(""), Manager.J(""), jlc.J(""), Manager.J(""), jlc.J(""), Manager.J(""), jlc.J(""), Manager.J(""), jlc.J("")};

    /**
     * Negative bytes are lifted by 256, then the high and low nibbles pick entries: -1 becomes
     * 255, picking 15 and 15; 0x3C (60) picks 3 and 12.
     */
    public static final String toHexByte(byte b) {
        int i;
        if (b < 0) {
            i = b + 256;
        } else {
            i = b;
        }
        return hexDigits[i / 16] + hexDigits[i % 16];
    }

    /**
     * 01 02 03 04 reads as 0x04030201.
     */
    public static final int readIntLE(byte[] bArr, int offset) {
        return ((bArr[offset + 3] & 255) << 24) |
               ((bArr[offset + 2] & 255) << 16) |
               ((bArr[offset + 1] & 255) << 8) |
               (bArr[offset + 0] & 255);
    }

    /**
     * High word at i, low word at i + 4; readLongBE reverses this.
     */
    public static final byte[] writeLong(byte[] bArr, int i, long j) {
        writeInt(bArr, i, (int) (j >>> 32));
        writeInt(bArr, i + 4, (int) (j & 4294967295L));
        return bArr;
    }

    /**
     * 01 02 03 04 reads as 0x01020304.
     */
    public static final int readIntBE(byte[] bArr, int i) {
        return ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8) | (bArr[i + 3] & 255);
    }

    /**
     * Float.floatToIntBits turns every NaN into one canonical pattern, so NaN payloads are lost.
     */
    public static final byte[] writeFloat(byte[] bArr, int i, float f) {
        return writeInt(bArr, i, Float.floatToIntBits(f));
    }

    public static final byte[] floatToBytes(float f) {
        return writeFloat(new byte[4], 0, f);
    }

    public static final float readFloat(byte[] bytes, int offset) {
        return Float.intBitsToFloat(readIntBE(bytes, offset));
    }

    public static final byte[] writeBytes(byte[] target, int offset, byte[] source) {
        System.arraycopy(source, 0, target, offset, source.length);
        return target;
    }

    /**
     * Same layout as writeLong on a new array: 1L gives seven zero bytes then 0x01.
     */
    public static final byte[] longToBytes(long value) {
        byte[] buffer = new byte[8];
        buffer[7] = (byte) (value & 0xFF);
        buffer[6] = (byte) ((value >>> 8) & 0xFF);
        buffer[5] = (byte) ((value >>> 16) & 0xFF);
        buffer[4] = (byte) ((value >>> 24) & 0xFF);
        buffer[3] = (byte) ((value >>> 32) & 0xFF);
        buffer[2] = (byte) ((value >>> 40) & 0xFF);
        buffer[1] = (byte) ((value >>> 48) & 0xFF);
        buffer[0] = (byte) ((value >>> 56) & 0xFF);
        return buffer;
    }

    public static final byte readByte(byte[] bytes, int offset) {
        return bytes[offset];
    }

    public static final byte[] shortToBytes(short s) {
        byte[] b = new byte[2];
        b[0] = (byte) ((s >>> 8) & 0xFF);
        b[1] = (byte) (s & 0xFF);
        return b;
    }

    public static final double readDouble(byte[] bytes, int offset) {
        return Double.longBitsToDouble(readLongBE(bytes, offset));
    }

    /**
     * Caps the body at 65535 bytes, the most the two-byte prefix can count.
     */
    public static final byte[] writeUtfDefault(String s) {
        return writeUtf(s, 65535);
    }

    public static final byte[] writeByte(byte[] target, int offset, byte value) {
        target[offset] = value;
        return target;
    }

    public static final byte[] writeDouble(byte[] bArr, int i, double d) {
        return writeLong(bArr, i, Double.doubleToLongBits(d));
    }
}
