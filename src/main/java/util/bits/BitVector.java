/*
 * Stores a growable run of bits packed 32 to an int: bit i sits at position i mod 32 of words[i /
 * 32], and size counts the bits appended so far.
 */
package util.bits;

import java.util.Arrays;

/**
 * Growable bit vector stored in 32-bit ints.
 */
public final class BitVector implements Cloneable {

    public int[] words;
    public int size;  // in bits

    public void appendBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            // With size 37, the bit lands in words[1] at position 5; a clear bit needs no write,
            // because grown words start at zero.
            words[size / 32] |= (1 << (size & 0x1F));
        }
        ++size;
    }

    /**
     * Append {@code numBits} from {@code value}, starting from the MSB.
     */
    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        // Walks from bit numBits - 1 down to bit 0, so value 5 with numBits 3 appends 1, 0, 1.
        for (int i = numBits; i > 0; i--) {
            appendBit(((value >> (i - 1)) & 0x01) == 1);
        }
    }

    @Override public Object clone() {
        // The word array is copied, so later changes to the clone do not reach this vector.
        int[] copiedWords = words.clone();
        BitVector copy = new BitVector(0);
        copy.words = copiedWords;
        copy.size = size;
        return copy;
    }

    public void ensureCapacity(int numBits) {
        if (numBits > (words.length << 5)) {
            // Grows to exactly enough words, so 33 bits gives 2 words; old words are copied over
            // and the new ones stay zero.
            int[] newWords = new int[(int) ((numBits + 31) / 32)];
            System.arraycopy(words, 0, newWords, 0, words.length);
            words = newWords;
        }
    }

    public boolean getBit(int bit) {
        return (words[bit / 32] & (1 << (bit & 0x1F))) != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitVector)) {
            return false;
        }
        BitVector other = (BitVector) o;
        return size == other.size && Arrays.equals(words, other.words);
    }

    @Override
    public int hashCode() {
        return (31 * size) + Arrays.hashCode(words);
    }

    // Leaves the fields unset; clone() fills them in.
    public BitVector(int unused) {
    }

    public BitVector() {
        size = 0;
        words = new int[1];
    }

    public int sizeInBytes() {
        // Rounds up, so 9 bits need 2 bytes.
        return (size + 7) / 8;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(size / 8 + size + 1);
        for (int i = 0; i < size; i++) {
            // A space comes before each group of eight marks, with 'X' for a set bit and '.' for a
            // clear one.
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }

}
