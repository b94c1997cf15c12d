package pelvivik;

import probers.Prober;
import probers.KotlinIntrinsics;
import probers.GroupProber;
import probers.QueryHandler;
import probers.EditorBinding;

public final class CharsetDetector {
    /**
     * Are we finished with detection
     */
    public boolean done;
    /**
     * are we expecting a BOM?
     */
    public boolean expectBom;
    /**
     * Once detected, contains the charset name.
     */
    public String detectedCharset;
    /**
     * Set by any feed call with a positive length; only reset clears it.
     */
    public boolean sawInput;
    /**
     * =0 pure ascii, no escapes; =1 ascii with iso2022 escapes
     * =2 one or more 8-bit characters
     */
    public State state;
    /**
     * 0 or last byte of input
     */
    public byte lastByte;

    /**
     * null if not yet used
     */
    public QueryHandler escDetector = null;

    /**
     * null if not used yet.
     */
    public final Prober[] probers = new Prober[3];

    /**
     * Kind of input seen so far.
     */
    public enum State {
        PURE_ASCII, ESC_ASCII, HIGHBYTE
    }

    /**
     * Set up detection.
     */
    public CharsetDetector() {
        /*
          note: we leave escDetector and multi lang detectors in a unallocated state for later binding
         */
        for (int i = 0, limit = probers.length; i < limit; i++) {
            // Probers stay null until feed sees the first high byte and creates them.
            probers[i] = null;
        }

        reset();
    }

    public void reset() {
        /* ready for first detection */
        done = false;
        expectBom = true;
        detectedCharset = null;
        sawInput = false;

        /* detector state */
        state = State.PURE_ASCII;
        lastByte = 0;

        // Existing detectors are reset in place and reused.
        QueryHandler escDetector = this.escDetector;
        if (escDetector != null) {
            escDetector.reset();
        }

        for (int i = 0, limit = probers.length; i < limit; i++) {
            Prober prober = probers[i];
            if (prober != null) {
                prober.reset();
            }
        }
    }

    /**
     * Each call to {@link #feed(byte[], int)} advances the overall char set detection procedure. Once the char set
     * is found, {@link #done} is set and further calls return immediately until {@link #reset()} is called.
     *
     * @see CharsetDetector#done
     */
    public void feed(byte[] buf, int len) {
        if (done) {
            return;
        }

        if (len > 0) {
            sawInput = true;
        }

        // Only the first call checks for a BOM, and only with more than 3 bytes; a shorter first
        // buffer never gets the check.
        if (expectBom) {
            expectBom = false;
            if (len > 3) {
                int b1 = buf[0] & 0xFF;
                int b2 = buf[1] & 0xFF;
                int b3 = buf[2] & 0xFF;
                int b4 = buf[3] & 0xFF;
                switch (b1) {
                    case 0xef:
                        if (b2 == 0xbb && b3 == 0xbf) {
                            detectedCharset = CharsetNames.UTF_8;
                        }
                        break;
                    case 0xfe:
                        // The four-byte form is tested first because FE FF alone would also match
                        // it.
                        if (b2 == 0xff && b3 == 0x00 && b4 == 0x00) {
                            detectedCharset = CharsetNames.UCS4_3412;
                        } else if (b2 == 0xff) {
                            detectedCharset = CharsetNames.UTF_16BE;
                        }
                        break;
                    case 0x00:
                        if (b2 == 0x00 && b3 == 0xfe && b4 == 0xff) {
                            detectedCharset = CharsetNames.UTF_32BE;
                        } else if (b2 == 0x00 && b3 == 0xff && b4 == 0xfe) {
                            detectedCharset = CharsetNames.UCS4_2143;
                        }
                        break;
                    case 0xff:
                        if (b2 == 0xfe && b3 == 0x00 && b4 == 0x00) {
                            detectedCharset = CharsetNames.UTF_32LE;
                        } else if (b2 == 0xfe) {
                            detectedCharset = CharsetNames.UTF_16LE;
                        }
                        break;
                }

                // A BOM decides the charset at once; the bytes are not scanned.
                if (detectedCharset != null) {
                    done = true;
                    return;
                }
            }
        }

        for (int i = 0, limit = len + 0; i < limit; i++) {
            byte b = buf[i];
            int c = b & 0xFF;
            // Any byte with the top bit set except 0xA0, e.g. 0xC3, counts as high.
            if ((c & 0x80) != 0 && c != 0xA0) {
                /*
                 * Possibly a multibyte stream; 0xA0 is not counted as a high byte.
                 */
                if (state != State.HIGHBYTE) {
                    // HIGHBYTE is never left until reset; escape detection stops and the three
                    // probers are created once and kept.
                    state = State.HIGHBYTE;
                    if (escDetector != null) {
                        escDetector = null;
                    }
                    if (probers[0] == null) {
                        probers[0] = new KotlinIntrinsics();
                    }
                    if (probers[1] == null) {
                        probers[1] = new GroupProber();
                    }
                    if (probers[2] == null) {
                        probers[2] = new EditorBinding();
                    }
                }
            } else {
                // lastByte carries across calls, so a "~{" split between two buffers is still
                // seen.
                if (state == State.PURE_ASCII && (c == 27 || c == '{' && lastByte == '~')) {
                    /*
                     * escape byte or "~{" sequence
                     */
                    state = State.ESC_ASCII;
                }
                lastByte = b;
            }
        }
        // The whole buffer goes to the detector for the current state; pure ASCII feeds none.
        if (state == State.ESC_ASCII) {
            if (escDetector == null) {
                escDetector = new QueryHandler();
            }
            if (escDetector.handleData(buf, len) == Prober.Status.FOUND_IT) {
                done = true;
                detectedCharset = escDetector.charsetName;
            }
        } else if (state == State.HIGHBYTE) {
            // All three probers exist here since entering HIGHBYTE created them; the first to
            // report FOUND_IT wins.
            for (int i = 0, limit = probers.length; i < limit; i++) {
                if (probers[i].handleData(buf, len) == Prober.Status.FOUND_IT) {
                    done = true;
                    detectedCharset = probers[i].getCharsetName();
                    return;
                }
            }
        }
    }
}
