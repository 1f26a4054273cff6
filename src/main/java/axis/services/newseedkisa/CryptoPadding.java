/*
 * Declares padding operations: add padding to bytes up to a size, and remove it.
 */
package axis.services.newseedkisa;

public interface CryptoPadding {
    public byte[] addPadding(byte[] oldBytes, int paddedSize);
    public byte[] removePadding(byte[] newBytes, int bitSize);
}
