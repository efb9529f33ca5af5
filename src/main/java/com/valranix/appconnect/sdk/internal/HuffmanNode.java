package com.valranix.appconnect.sdk.internal;

/**
 * Node of a Huffman decoding tree.
 */
public final class HuffmanNode {

    public final int symbol; // Symbol of a leaf node; 0 for the root.

    public final int bitCount; // Bits of the leaf's code in its last byte (1..8); 0 for the root.

    public final HuffmanNode[] children; // Children indexed by byte value; null for leaves.

    /**
     * Creates a leaf node.
     *
     * @param symbol  symbol
     * @param bitCount bit count
     */
    public HuffmanNode(final int symbol, int bitCount) {
        this.symbol = symbol;
        this.children = null;
        // Maps a code length to the bits used in its final byte. For example, 8 stays 8, 13
        // becomes 5, and 16 becomes 8.
        this.bitCount = ((bitCount % 8) == 0) ? 8 : (bitCount & 0x07);
    }

    /** Constructor for root node. */
    public HuffmanNode() {
        // One child slot for each byte value from 0 to 255.
        this.children = new HuffmanNode[256];
        this.symbol = 0;
        this.bitCount = 0;
    }
}
