package unnamed;

/**
 * What BitsliceRound, BitslicedBlockCipher and BitslicedTransform implement.
 */
interface BlockTransform {
    void transform(byte[] in, byte[] out);
}
