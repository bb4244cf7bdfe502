package com.yy.yyplaysdk;

/**
 * RC4 is a streaming cipher, therefore it needs the encryption to start at the
 * same spot, or it there will be sync problems. Do not reuse a RC4 object for
 * future communications, it starts off with a fresh key stream.
 * <p>
 */
public class Rc4 {
    /**
     * the RC4 cipher uses 256 bytes of state.
     */
    private static final int STATE_LENGTH = 256;

    /**
     * the state of the RC4. a permutation of numbers from 0 to 255.
     */
    private byte[] state = null;

    // counters that descrive the state.
    private int i = 0;
    /**
     * i and j carry over between calls, so successive crypt calls continue one keystream. Crypting
     * data twice restores it only with reset() in between.
     */
    private int j = 0;

    /**
     * the key data to use. in this case an init for a +replaying+ stream
     */
    private byte[] key = null;

    /**
     * Create a new RC4 with a specific key
     *
     * @param key the key to use.
     */
    public Rc4(byte[] key) {
        // The key array is kept by reference, not copied; a null or empty key throws during setup.
        setKey(key);
    }

    /**
     * Set the key for this RC4.
     * <p>
     *
     * @param key the key to use to initialize the RC4.
     */
    public void setKey(byte[] key) {
        // init the key.
        this.key = key;
        // and init the state for i and j.
        i = 0;
        // Zeroing i and j here is what lets reset() replay the keystream from its first byte.
        j = 0;

        // init the state to 0, STATE_LENGTH - 1. (so it is a permutation)
        // except i and j.
        if (state == null) {
            // The state array is allocated once and refilled on every setKey call.
            state = new byte[STATE_LENGTH];
        }
        // This loop's i is local and leaves the field i untouched.
        for (int i = 0; i < STATE_LENGTH; i++) {
            state[i] = (byte) i;
        }
        // start a counter for filling in the key data.
        int counter = 0;
        // reset the counter
        int index1 = 0;
        // go trhough all bytes of the state.
        for (int index2 = 0; index2 < STATE_LENGTH; index2++) {
            // add the next key byte (prevents that a 0 in the key data results
            // in a NOP.
            index1 = (index1 + (key[counter] & 0xff) + state[index2]) & 0xff;
            // swap the content ot the state at index1 and index2
            byte tmp = state[index2];
            // State bytes are signed, but masking with 0xff keeps the sums correct modulo 256,
            // e.g. byte -1 acts as 255.
            state[index2] = state[index1];
            state[index1] = tmp;
            // and continue with the next byte of the key.
            counter++;
            // The key is used cyclically, so a 5-byte key is read at positions 0..4, then 0..4
            // again, and so on.
            counter %= key.length;
        }

    }

    /**
     * Crypt the provided data.
     * <p>
     *
     * @param data the byte array to crypt
     */
    public void crypt(byte[] data) {
        // call the byte range cryp with the data with a range of all data.
        cryptRange(data, 0, data.length);
    }

    /**
     * Crypt the provided data. The process is done in place, so the contet of
     * the byte array will chnage.
     * <p>
     *
     * @param data   the byte array to crypt
     * @param start  start position of the bytes to crypt
     * @param length number of bytes to crypt
     */
    public void cryptRange(byte[] data, int start, int length) {
        // go through all bytes in the range
        for (int index = start; index < (start + length); index++) {
            // calulate i and j as described in the RC4 specs.
            i = (i + 1) & 0xff;
            // There is no bounds check: a range past the array end throws after earlier bytes were
            // already changed and the keystream advanced.
            j = (state[i] + j) & 0xff;
            // exchangoe the state at index i and j
            byte tmp = state[i];
            state[i] = state[j];
            state[j] = tmp;
            // now xor the date with the value shified (as specified by the RC4
            // key stream.
            data[index] ^= state[(state[i] + state[j]) & 0xff];
            // continue with the next byte.
        }
    }

    /**
     * reset this RC4 to handle the same packet as it did before.
     */
    public void reset() {
        // just reset the key.
        setKey(key);
    }
}
