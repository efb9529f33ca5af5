/*
 * Produces and checks RSA signatures over a digest: addTrailer pads the digest into a block of the
 * modulus byte size, with a fixed header, filler, separator and a trailer chosen for the digest,
 * and the engine transforms that block. Callers run init, feed data through update, then call
 * generateSignature or verifySignature. generateSignature, and verifySignature once its signature
 * decodes, finalize the digest inside addTrailer, which leaves it reset for the next message.
 * buffer, key and digest are shared by these calls, so calls on one instance must not interleave.
 * Static methods check ChallengeResponse fields into a ValidationResult, with
 * validateMessageFields choosing a validator by AcsUiType; each of them reads and rewrites the two
 * static counters, whose parity decides some of their branches.
 */
package com.solretix.asn1;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.signers.ISOTrailers;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;

public final class IsoTrailerSigner implements MessageSigner {
    // State counters stirred by the validation methods; some parity checks on them throw.
    public static int flowMarker = 0;
    /**
     * Both counters are static, so every instance and thread shares them; which parity branch a
     * validate call takes depends on all earlier calls, not on its own input alone.
     */
    public static int flowCounter = 1;
    public int bitLength;
    /**
     * Working block sized by init to the modulus byte length; addTrailer writes the padded block
     * here, and verifySignature first replaces it with the engine's output.
     */
    public byte[] buffer;
    public Digest digest;
    public AsymmetricBlockCipher engine;
    public RSAKeyParameters key;
    /**
     * Trailer value from ISOTrailers for the digest; addTrailer writes 188 as the single byte 0xbc
     * and any other value as two big-endian bytes.
     */
    public int trailer;

    /**
     * Leaves engine and digest null, and init calls the engine, so they must be assigned before
     * use.
     */
    public IsoTrailerSigner() {
    }

    public IsoTrailerSigner(AsymmetricBlockCipher engine, Digest digest) {
        this(engine, digest, (byte) 0);
    }

    public IsoTrailerSigner(AsymmetricBlockCipher engine, Digest digest, byte b) {
        this.engine = engine;
        this.digest = digest;
        // A null lookup means the digest has no registered trailer, so construction fails instead
        // of leaving trailer at 0.
        Number a = ISOTrailers.getTrailer(digest);
        if (a == null) {
            throw new IllegalArgumentException("no valid trailer for digest: " + digest.getAlgorithmName());
        }
        this.trailer = a.intValue();
    }

    /**
     * Checks the transaction fields, then SubmitAuthenticationLabel and ChallengeInfoText through
     * hasText, reporting each missing one, in that order, into the result that
     * validateTransactionFields returned.
     */
    public static ValidationResult validateRequestFields(ChallengeResponse info) {
        int counter = flowCounter;
        int t = counter & 0x5f;
        int t1 = counter ^ 0x5f | t;
        // t1 is counter | 0x5f, and t2 = t + t1 = (counter & 0x5f) + (counter | 0x5f) = counter +
        // 95, so the branch follows flowCounter's parity: the starting value 1 gives 96, which is
        // even and runs the normal path.
        int t2 = ((t | t1) << 1) - (t1 ^ t);
        flowMarker = t2 % 128;
        if (t2 % 2 != 0) {
            validateTransactionFields(info);
            TextChecks.hasText(info.getSubmitAuthenticationLabel());
            throw null;
        }
        ValidationResult result = validateTransactionFields(info);
        if (!TextChecks.hasText(info.getSubmitAuthenticationLabel())) {
            result.report(false, "SubmitAuthenticationLabel");
            int marker = flowMarker;
            int t3 = marker & 0xf;
            int t4 = marker | 0xf;
            flowCounter = (((t3 | t4) << 1) - (t4 ^ t3)) % 128;
        }
        if (!TextChecks.hasText(info.getChallengeInfoText())) {
            int marker = flowMarker;
            int t3 = marker & ~0x31 | ~marker & 0x31;
            int t4 = -(-((marker & 0x31) << 1));
            int t5 = (t3 ^ t4) + ((t4 & t3) << 1);
            flowCounter = t5 % 128;
            int t6 = t5 % 2;
            result.report(false, "ChallengeInfoText");
            int counter1 = flowCounter;
            flowMarker = (((counter1 ^ 0x47 | counter1 & 0x47) << 1) - (~counter1 & 0x47 | counter1 & ~0x47)) % 128;
        }
        // Returns only when flowCounter + 117 is even, that is when flowCounter is odd; e.g. 1 +
        // 117 = 118.
        int t3 = flowCounter + 117;
        flowMarker = t3 % 128;
        if (t3 % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Checks the transaction fields, then ChallengeInfoText through hasText and OobContinueLabel
     * through isPresent, reporting each missing one into the same result.
     */
    public static ValidationResult validateChallengeFields(ChallengeResponse info) {
        int marker = flowMarker;
        int t = marker & 0x43;
        int t1 = (marker ^ 0x43 | t) << 1;
        int t2 = -((marker | 0x43) & ~t);
        // t1 + t2 works out to 2(flowMarker | 0x43) - (flowMarker ^ 0x43) = flowMarker + 67, so a
        // flowMarker of 96 sets flowCounter to 163 % 128 = 35.
        flowCounter = ((t1 & t2) + (t2 | t1)) % 128;
        ValidationResult result = validateTransactionFields(info);
        if (!TextChecks.hasText(info.getChallengeInfoText())) {
            int t3 = -2 - ~(flowMarker + 116);
            flowCounter = t3 % 128;
            int t4 = t3 % 2;
            result.report(false, "ChallengeInfoText");
            int counter = flowCounter;
            int t5 = counter & 0xf;
            flowMarker = (t5 + (counter ^ 0xf | t5)) % 128;
        }
        if (!TextChecks.isPresent(info.getOobContinueLabel())) {
            int counter = flowCounter;
            int t3 = counter & 0x2b;
            int t4 = counter ^ 0x2b | t3;
            int t5 = (t3 ^ t4) + ((t4 & t3) << 1);
            flowMarker = t5 % 128;
            int t6 = t5 % 2;
            result.report(false, "OobContinueLabel");
        }
        int counter = flowCounter;
        int t3 = (counter | 0x5b) << 1;
        int t4 = -(~counter & 0x5b | counter & ~0x5b);
        int t5 = (t3 ^ t4) + ((t4 & t3) << 1);
        flowMarker = t5 % 128;
        // t5 reduces to flowCounter + 91, so the result is returned only when flowCounter is odd;
        // an even counter such as 34 gives 125 and takes the throwing path.
        if (t5 % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Starts a fresh ValidationResult and tests ThreeDSServerTransID, AcsCounterAtoS, AcsTransID,
     * ChallengeCompletionInd, MessageVersion and SdkTransID in that order, plus TransStatus when
     * the completion flag is Y. No check stops the later ones, so one call can report several
     * fields. The other validators, apart from validateMessageFields, add their own checks to this
     * result.
     */
    public static ValidationResult validateTransactionFields(ChallengeResponse info) {
        ValidationResult result = new ValidationResult();
        if (!TextChecks.isPresent(info.getThreeDSServerTransID())) {
            int counter = flowCounter;
            int t = counter & 0x27;
            flowMarker = (t + (counter ^ 0x27 | t)) % 128;
            result.report(false, "ThreeDSServerTransID");
            int counter1 = flowCounter;
            flowMarker = (-2 - ~((counter1 & 6) + (counter1 | 6))) % 128;
        }
        if (!TextChecks.isPresent(info.getAcsCounterAtoS())) {
            int counter = flowCounter;
            int t = (counter ^ 0x11) + ((counter & 0x11) << 1);
            flowMarker = t % 128;
            int t1 = t % 2;
            result.report(false, "AcsCounterAtoS");
            int counter1 = flowCounter;
            int t2 = (counter1 ^ 0x51 | counter1 & 0x51) << 1;
            int t3 = -(~counter1 & 0x51 | counter1 & ~0x51);
            flowMarker = ((t2 & t3) + (t3 | t2)) % 128;
        }
        if (!TextChecks.isPresent(info.getAcsTransID())) {
            int counter = flowCounter;
            int t = ((counter | 0x4e) << 1) - (counter ^ 0x4e);
            int t1 = ~t + (t << 1);
            flowMarker = t1 % 128;
            if (t1 % 2 != 0) {
                result.report(true, "AcsTransID");
            } else {
                result.report(false, "AcsTransID");
            }
        }
        if (!TextChecks.isPresent(info.getChallengeCompletionInd())) {
            int counter = flowCounter;
            flowMarker = ((counter & 0x4d) + (counter | 0x4d)) % 128;
            result.report(false, "ChallengeCompletionInd");
            int marker = flowMarker;
            int t = (marker & 0x14) + (marker | 0x14);
            flowCounter = (~t + (t << 1)) % 128;
        } else if (info.getChallengeCompletionInd().equals("Y")) {
            int counter = flowCounter;
            int t = counter ^ 5;
            int t1 = (counter & 5 | t) << 1;
            int t2 = -t;
            int t3 = ((t1 | t2) << 1) - (t1 ^ t2);
            flowMarker = t3 % 128;
            // Both arms of the conditional make the same hasLength call, so t3's parity does not
            // change which fields are reported.
            if (t3 % 2 != 0 ? !TextChecks.hasLength(info.getTransStatus(), 1) : !TextChecks.hasLength(info.getTransStatus(), 1)) {
                result.report(false, "TransStatus");
                int marker = flowMarker;
                flowCounter = ((marker ^ 0x57) + ((marker & 0x57) << 1)) % 128;
            }
        }
        if (!TextChecks.isPresent(info.getMessageVersion())) {
            int marker = flowMarker;
            flowCounter = (((marker | 0x7c) << 1) - (marker ^ 0x7c) - 1) % 128;
            result.report(false, "MessageVersion");
            int counter = flowCounter;
            int t = counter & 0x5f;
            int t1 = counter ^ 0x5f | t;
            flowMarker = ((t & t1) + (t1 | t)) % 128;
        }
        if (!TextChecks.isPresent(info.getSdkTransID())) {
            int counter = flowCounter;
            flowMarker = ((counter & 0xd) - ~-(-(counter | 0xd)) - 1) % 128;
            result.report(false, "SdkTransID");
            int counter1 = flowCounter;
            flowMarker = ((counter1 & 0x1d) + (counter1 | 0x1d)) % 128;
        }
        int marker = flowMarker;
        int t = (marker & 0xb) + (marker | 0xb);
        flowCounter = t % 128;
        // t is flowMarker + 11, so the result is returned only when flowMarker is even; e.g. 96
        // gives 107.
        if (t % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Checks the transaction fields, then ChallengeInfoText and SubmitAuthenticationLabel through
     * hasText, then requires a non-empty ChallengeSelectInfo list, the same set as
     * validateAcsFields. Here the flag passed to report for each missing field depends on counter
     * parity, and the method returns without a closing parity check.
     */
    public static ValidationResult validateCompletionFields(ChallengeResponse info) {
        int counter = flowCounter;
        int t = counter & 0x51;
        int t1 = -(-(counter ^ 0x51 | t));
        int t2 = ((t | t1) << 1) - (t1 ^ t);
        flowMarker = t2 % 128;
        // t2 equals flowCounter + 81, so only an odd flowCounter, e.g. 1 giving 82, reaches the
        // checks below.
        if (t2 % 2 != 0) {
            validateTransactionFields(info);
            TextChecks.hasText(info.getChallengeInfoText());
            throw null;
        }
        ValidationResult result = validateTransactionFields(info);
        if (!TextChecks.hasText(info.getChallengeInfoText())) {
            int counter1 = flowCounter;
            int t3 = (counter1 & 0xd) + (counter1 | 0xd);
            flowMarker = t3 % 128;
            if (t3 % 2 != 0) {
                result.report(true, "ChallengeInfoText");
            } else {
                result.report(false, "ChallengeInfoText");
            }
        }
        if (!TextChecks.hasText(info.getSubmitAuthenticationLabel())) {
            int marker = flowMarker;
            int t3 = ((marker | 0x30) << 1) - (marker ^ 0x30) - 1;
            flowCounter = t3 % 128;
            if (t3 % 2 == 0) {
                result.report(true, "SubmitAuthenticationLabel");
            } else {
                result.report(false, "SubmitAuthenticationLabel");
            }
            int marker1 = flowMarker;
            int t4 = marker1 ^ 0xf;
            int t5 = -(-((marker1 & 0xf) << 1));
            flowCounter = (((t4 | t5) << 1) - (t5 ^ t4)) % 128;
        }
        // A size of zero or less means an empty list; a null list makes size() throw
        // NullPointerException.
        if (info.getChallengeSelectInfo().size() <= 0) {
            int counter1 = flowCounter;
            int t3 = counter1 & ~0x7b | ~counter1 & 0x7b;
            int t4 = -(-((counter1 & 0x7b) << 1));
            int t5 = ((t3 | t4) << 1) - (t4 ^ t3);
            flowMarker = t5 % 128;
            if (t5 % 2 != 0) {
                result.report(true, "ChallengeSelectInfo");
            } else {
                result.report(false, "ChallengeSelectInfo");
            }
        }
        int marker = flowMarker;
        flowCounter = ((marker ^ 5) + ((marker & 5) << 1)) % 128;
        return result;
    }

    /**
     * Chooses the checks by message content. ChallengeCompletionInd must be present. When it
     * equals N ignoring case, AcsUiType must pass hasLength(uiType, 2) and its code picks a
     * type-specific validator; any other completion value falls back to validateTransactionFields.
     */
    public static ValidationResult validateMessageFields(ChallengeResponse info) {
        String uiType = info.getAcsUiType();
        ValidationResult result = new ValidationResult();
        if (!TextChecks.isPresent(info.getChallengeCompletionInd())) {
            flowMarker = (flowCounter + 81) % 128;
            result.report(false, "ChallengeCompletionInd");
            int counter = flowCounter;
            flowMarker = ((counter & ~0x5f | ~counter & 0x5f) - ~((counter & 0x5f) << 1) - 1) % 128;
        }
        // The dispatch runs only while the result is still valid after the completion check;
        // otherwise the result is returned as is at the end.
        if (result.isValid()) {
            int counter = flowCounter;
            int t = ((counter | 0x23) << 1) - (counter ^ 0x23);
            flowMarker = t % 128;
            // Breaking out of this labelled block sends a non-N completion value to the plain
            // transaction check after it; only N reaches the AcsUiType checks.
            completion: {
                if (t % 2 != 0) {
                    boolean equalsIgnoreCase = info.getChallengeCompletionInd().equalsIgnoreCase("N");
                    int t1 = 55 / 0;
                    if (!equalsIgnoreCase) {
                        break completion;
                    }
                } else if (!info.getChallengeCompletionInd().equalsIgnoreCase("N")) {
                    break completion;
                }
                // setValid stores the hasLength outcome, so a rejected AcsUiType skips the
                // dispatch and reaches setInvalidField below.
                result.setValid(TextChecks.hasLength(uiType, 2));
                if (result.isValid()) {
                    int marker = flowMarker;
                    int t1 = marker & 0x13;
                    int t2 = t1 + (marker ^ 0x13 | t1);
                    flowCounter = t2 % 128;
                    if (t2 % 2 == 0) {
                        uiType.hashCode();
                        throw null;
                    }
                    int hashCode = uiType.hashCode();
                    int branch = -1;
                    // Switches on the String hash and then confirms with equals; e.g. "01" hashes
                    // to 48 * 31 + 49 = 1537, and "02" to "05" follow as 1538 to 1541. Any other
                    // code leaves branch at -1.
                    switch (hashCode) {
                        case 1537:
                            {
                                if (!uiType.equals("01")) {
                                    break;
                                }
                                int counter1 = flowCounter;
                                int t4 = (((counter1 | 0x47) << 1) - (counter1 ^ 0x47)) % 128;
                                flowMarker = t4;
                                int t5 = (t4 ^ 0x7c) + ((t4 & 0x7c) << 1);
                                flowCounter = (~t5 + (t5 << 1)) % 128;
                                branch = 1;
                                break;
                            }
                        case 1538:
                            if (uiType.equals("02")) {
                                int marker1 = flowMarker;
                                // For "02" the branch is 2 when flowMarker + 117 is even and 4
                                // otherwise; both validators check the same fields after the
                                // transaction fields.
                                int t4 = marker1 + 117;
                                flowCounter = t4 % 128;
                                if (t4 % 2 == 0) {
                                    branch = 2;
                                } else {
                                    branch = 4;
                                }
                                int t5 = marker1 ^ 0x27;
                                flowCounter = (((marker1 & 0x27 | t5) << 1) - t5) % 128;
                            }
                            break;
                        case 1539:
                            if (uiType.equals("03")) {
                                int counter1 = flowCounter;
                                int t4 = counter1 & 0x6b;
                                int t5 = counter1 ^ 0x6b | t4;
                                int t6 = ((t4 ^ t5) + ((t5 & t4) << 1)) % 128;
                                flowMarker = t6;
                                int t7 = t6 | 0x11;
                                int t8 = t7 << 1;
                                int t9 = -(t7 & ~(t6 & 0x11));
                                flowCounter = ((t8 ^ t9) + ((t9 & t8) << 1)) % 128;
                                branch = 2;
                            }
                            break;
                        case 1540:
                            if (uiType.equals("04")) {
                                int marker1 = flowMarker;
                                flowCounter = (((marker1 ^ 0x47 | marker1 & 0x47) << 1) - ~-(~marker1 & 0x47 | marker1 & ~0x47) - 1) % 128;
                                branch = 3;
                            }
                            break;
                        case 1541:
                            if (uiType.equals("05")) {
                                int marker1 = flowMarker;
                                int t4 = marker1 | 0x73;
                                int t5 = t4 << 1;
                                int t6 = -(~(marker1 & 0x73) & t4);
                                flowCounter = ((t5 & t6) + (t6 | t5)) % 128;
                                branch = 0;
                            }
                            break;
                        default:
                            break;
                    }
                    // Branch values select validators: 0 ("05") validateHtmlFields, 1 ("01")
                    // validateRequestFields, 2 ("02" or "03") validateAcsFields, 3 ("04")
                    // validateChallengeFields, 4 ("02") validateCompletionFields and -1
                    // validateTransactionFields. Each returns the delegate's own result, not the
                    // local one.
                    if (branch != 0) {
                        if (branch != 1) {
                            if (branch != 2) {
                                if (branch != 3) {
                                    if (branch != 4) {
                                        ValidationResult delegated = validateTransactionFields(info);
                                        int counter1 = flowCounter;
                                        flowMarker = ((counter1 & ~0x6f | ~counter1 & 0x6f) - ~-(-((counter1 & 0x6f) << 1)) - 1) % 128;
                                        return delegated;
                                    }
                                    ValidationResult delegated = validateCompletionFields(info);
                                    int counter1 = flowCounter;
                                    int t4 = counter1 & 0x39;
                                    int t5 = (counter1 ^ 0x39 | t4) << 1;
                                    int t6 = -((counter1 | 0x39) & ~t4);
                                    flowMarker = ((t5 & t6) + (t6 | t5)) % 128;
                                    return delegated;
                                }
                                ValidationResult delegated = validateChallengeFields(info);
                                int marker1 = flowMarker;
                                int t4 = marker1 & 0x59;
                                int t5 = (marker1 | 0x59) & ~t4;
                                int t6 = -(-(t4 << 1));
                                int t7 = (t5 & t6) + (t5 | t6);
                                flowCounter = t7 % 128;
                                if (t7 % 2 == 0) {
                                    int t8 = 70 / 0;
                                }
                                return delegated;
                            }
                            ValidationResult delegated = validateAcsFields(info);
                            int counter1 = flowCounter;
                            int t4 = ((counter1 | 0x1f) << 1) - (counter1 ^ 0x1f);
                            flowMarker = t4 % 128;
                            if (t4 % 2 != 0) {
                                int t5 = 17 / 0;
                            }
                            return delegated;
                        }
                        ValidationResult delegated = validateRequestFields(info);
                        int marker1 = flowMarker;
                        int t4 = marker1 ^ 0x21;
                        int t5 = (marker1 & 0x21 | t4) << 1;
                        int t6 = -t4;
                        flowCounter = ((t5 & t6) + (t5 | t6)) % 128;
                        return delegated;
                    }
                    ValidationResult delegated = validateHtmlFields(info);
                    int marker1 = flowMarker;
                    int t4 = (marker1 ^ 3) - ~-(-((marker1 & 3) << 1)) - 1;
                    flowCounter = t4 % 128;
                    if (t4 % 2 == 0) {
                        throw null;
                    }
                    return delegated;
                }
                // Reached when hasLength rejects AcsUiType; the field is named invalid and no
                // type-specific validator runs.
                result.setInvalidField("AcsUiType");
                int counter1 = flowCounter;
                flowMarker = ((counter1 & 0x6a) + (counter1 | 0x6a) - 1) % 128;
                return result;
            }
            // A completion value other than N, ignoring case, gets only the common transaction
            // checks.
            ValidationResult delegated = validateTransactionFields(info);
            int t1 = flowCounter + 33;
            flowMarker = t1 % 128;
            if (t1 % 2 != 0) {
                throw null;
            }
            return delegated;
        }
        int counter = flowCounter;
        int t = (counter ^ 0x35 | counter & 0x35) << 1;
        int t1 = -(~counter & 0x35 | counter & ~0x35);
        int t2 = ((t | t1) << 1) - (t1 ^ t);
        flowMarker = t2 % 128;
        if (t2 % 2 != 0) {
            int t3 = 29 / 0;
        }
        return result;
    }

    /**
     * Checks the transaction fields, then ChallengeInfoText and SubmitAuthenticationLabel through
     * hasText, then requires a non-empty ChallengeSelectInfo list, reporting each failure with
     * false. The opening parity branch chooses between two arms that run the same checks.
     */
    public static ValidationResult validateAcsFields(ChallengeResponse info) {
        int marker = flowMarker;
        int t = marker & 5;
        int t1 = -(-(marker ^ 5 | t));
        int t2 = (t ^ t1) + ((t1 & t) << 1);
        flowCounter = t2 % 128;
        ValidationResult result;
        int marker1;
        if (t2 % 2 == 0) {
            result = validateTransactionFields(info);
            boolean hasInfoText = TextChecks.hasText(info.getChallengeInfoText());
            int t3 = 74 / 0;
            if (!hasInfoText) {
                result.report(false, "ChallengeInfoText");
                marker1 = flowMarker;
                flowCounter = ((marker1 & ~0x7d | ~marker1 & 0x7d) + ((marker1 & 0x7d) << 1)) % 128;
            }
        } else {
            result = validateTransactionFields(info);
            if (!TextChecks.hasText(info.getChallengeInfoText())) {
                result.report(false, "ChallengeInfoText");
                marker1 = flowMarker;
                flowCounter = ((marker1 & ~0x7d | ~marker1 & 0x7d) + ((marker1 & 0x7d) << 1)) % 128;
            }
        }
        if (!TextChecks.hasText(info.getSubmitAuthenticationLabel())) {
            int counter = flowCounter;
            int t3 = (counter | 0x21) << 1;
            int t4 = -(~counter & 0x21 | counter & ~0x21);
            flowMarker = (((t3 | t4) << 1) - (t4 ^ t3)) % 128;
            result.report(false, "SubmitAuthenticationLabel");
            flowMarker = (flowCounter + 35) % 128;
        }
        if (info.getChallengeSelectInfo().size() <= 0) {
            int marker2 = flowMarker;
            int t3 = marker2 & 0x27;
            int t4 = -(-(marker2 ^ 0x27 | t3));
            flowCounter = ((t3 & t4) + (t4 | t3)) % 128;
            result.report(false, "ChallengeSelectInfo");
            int counter = flowCounter;
            int t5 = counter & 0x17;
            int t6 = counter | 0x17;
            flowMarker = (((t5 | t6) << 1) - (t6 ^ t5)) % 128;
        }
        int marker2 = flowMarker;
        int t3 = marker2 & 0x33;
        int t4 = ((marker2 | 0x33) & ~t3) + (t3 << 1);
        flowCounter = t4 % 128;
        // t4 is flowMarker + 51, so the result is returned only when flowMarker is even.
        if (t4 % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Adds one check to the transaction fields: a missing AcsHtml marks the whole result invalid
     * through setValid and names AcsHTML through setInvalidField, rather than calling report.
     */
    public static ValidationResult validateHtmlFields(ChallengeResponse info) {
        int marker = flowMarker;
        int t = ((marker | 0x44) << 1) - (marker ^ 0x44);
        flowCounter = (~t + (t << 1)) % 128;
        ValidationResult result = validateTransactionFields(info);
        if (!TextChecks.isPresent(info.getAcsHtml())) {
            int counter = flowCounter;
            flowMarker = (((counter | 0xd) << 1) - (counter ^ 0xd)) % 128;
            result.setValid(false);
            result.setInvalidField("AcsHTML");
            int marker1 = flowMarker;
            int t1 = marker1 & 5;
            flowCounter = (t1 + (marker1 ^ 5 | t1)) % 128;
        }
        int counter = flowCounter;
        int t1 = (counter & 0xd) + (counter | 0xd);
        flowMarker = t1 % 128;
        // t1 is flowCounter + 13, so only an odd flowCounter, e.g. 1 giving 14, returns the
        // result.
        if (t1 % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Decodes the signature with the engine, normalizes the value, rebuilds the expected block
     * from the digest and compares the two; an engine exception yields false rather than
     * propagating.
     */
    @Override
    public final boolean verifySignature(byte[] signature) {
        try {
            // buffer is replaced by the engine's output, so from here its length follows that
            // output, not the size init chose.
            this.buffer = this.engine.processBlock(signature, 0, signature.length);
        } catch (Exception e) {
            return false;
        }
        BigInteger bigInteger = new BigInteger(1, this.buffer);
        // The padded block's last byte has low nibble 12 for trailer 188 (0xbc) and for two-byte
        // trailers whose low byte is 0xcc, such as 15052 (0x3acc).
        if ((bigInteger.intValue() & 15) != 12) {
            // generateSignature may return n - s, which with an odd public exponent decodes to the
            // modulus minus the padded block. Subtracting from the modulus recovers the block. If
            // neither form ends in nibble 12, the signature is rejected before the digest is
            // finalized.
            bigInteger = this.key.getModulus().subtract(bigInteger);
            if ((bigInteger.intValue() & 15) != 12) {
                return false;
            }
        }
        // Rebuilds the padded block in buffer from the data fed through update, finalizing and
        // resetting the digest; the recovered value goes into expected, padded to buffer's length.
        addTrailer(this.trailer);
        byte[] expected = BigIntegers.asUnsignedByteArray(this.buffer.length, bigInteger);
        boolean verify = Arrays.areEqual(this.buffer, expected);
        // For trailer 15052, whose bytes are 0x3a and 0xcc, a second comparison sets the high
        // trailer byte to 64 (0x40), so either byte value passes.
        if (this.trailer == 15052 && !verify) {
            byte[] block = this.buffer;
            block[block.length - 2] = 64;
            verify = Arrays.areEqual(this.buffer, expected);
        }
        // Both arrays are zeroed before returning so neither the rebuilt nor the recovered block
        // stays in memory.
        byte[] block2 = this.buffer;
        for (int i = 0; i != block2.length; i++) {
            block2[i] = 0;
        }
        for (int i2 = 0; i2 != expected.length; i2++) {
            expected[i2] = 0;
        }
        return verify;
    }

    /**
     * Feeds the digest directly with no local buffering, so data given before init is lost to
     * init's digest reset.
     */
    @Override
    public final void update(byte[] bArr, int i, int i2) {
        this.digest.update(bArr, i, i2);
    }

    @Override
    public final void update(byte b) {
        this.digest.update(b);
    }

    /**
     * Must run before signing or verifying. Any key that is not an RSAKeyParameters throws
     * ClassCastException. Buffer size is rounded up to whole bytes: a 2048-bit or 2047-bit modulus
     * gives 256 bytes. Resetting the digest discards any data fed earlier.
     */
    @Override
    public final void init(boolean z, CipherParameters keyParameters) {
        this.key = (RSAKeyParameters) keyParameters;
        this.engine.init(z, this.key);
        this.bitLength = this.key.getModulus().bitLength();
        this.buffer = new byte[(this.bitLength + 7) / 8];
        this.digest.reset();
    }

    // Builds the padded block: header 0x6b, 0xbb filler, 0xba separator, digest, then the trailer bytes.
    public final void addTrailer(int i) {
        int digestSize = this.digest.getDigestSize();
        int length;
        byte[] block;
        int i2;
        byte[] block2;
        byte[] block3;
        // For a 256-byte buffer, a 32-byte digest and trailer 188: length = 256 - 32 - 1 = 223,
        // the digest fills bytes 223 to 254, byte 255 is 0xbc, byte 222 is 0xba, bytes 1 to 221
        // are 0xbb and byte 0 is 0x6b.
        if (i == 188) {
            length = (this.buffer.length - digestSize) - 1;
            this.digest.doFinal(this.buffer, length);
            block = this.buffer;
            block[block.length - 1] = -68;
        } else {
            // Two-byte trailers need one more byte at the end, written high byte first; e.g. 15052
            // becomes 0x3a then 0xcc.
            length = (this.buffer.length - digestSize) - 2;
            this.digest.doFinal(this.buffer, length);
            block2 = this.buffer;
            block2[block2.length - 2] = (byte) (i >>> 8);
            block3 = this.buffer;
            block3[block3.length - 1] = (byte) i;
        }
        this.buffer[0] = 107;
        i2 = length - 2;
        // The loop stops when i2 reaches 0, so length must be at least 2. The buffer must
        // therefore hold the digest plus at least 3 bytes for trailer 188, or 4 otherwise; if it
        // does not, the writes hit a negative index and throw.
        while (i2 != 0) {
            this.buffer[i2] = -69;
            i2--;
        }
        int i3 = length - 1;
        block = this.buffer;
        block[i3] = -70;
    }

    /**
     * Pads the digest with addTrailer, transforms the block with the engine, clears buffer and
     * returns the result left-padded to the modulus byte length.
     */
    @Override
    public final byte[] generateSignature() throws CryptoException {
        addTrailer(this.trailer);
        BigInteger value = new BigInteger(1, this.engine.processBlock(this.buffer, 0, this.buffer.length));
        byte[] block = this.buffer;
        for (int i = 0; i != block.length; i++) {
            block[i] = 0;
        }
        // Returning the smaller of the value and the modulus minus the value keeps the signature
        // at most half the modulus; e.g. n - 5 is returned as 5, and verifySignature's
        // modulus-subtraction branch accepts that form.
        BigInteger smaller = value.min(this.key.getModulus().subtract(value));
        return BigIntegers.asUnsignedByteArray(BigIntegers.getUnsignedByteLength(this.key.getModulus()), smaller);
    }
}
