package app.masterpass5;

import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One read of a contactless card over the reader's IsoDep connection: selects the card's payment
 * application, asks it to start a transaction (GET PROCESSING OPTIONS) and reads its records until
 * the track-2 data gives the card number and expiry, which fill record.
 */
public class NfcReaderSession {

    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] PSE = "1PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

    public final NfcReader reader;
    public final boolean contactless;
    public final KeyedRecord record = new KeyedRecord();

    public NfcReaderSession(NfcReader reader, boolean contactless) {
        this.reader = reader;
        this.contactless = contactless;
    }

    /**
     * Reads through the card's payment directory (PPSE when contactless, else PSE), using the first
     * application it lists.
     */
    public boolean read() throws IOException {
        byte[] directory = transceive(select(contactless ? PPSE : PSE));
        if (!ApduStatusChecker.matchesStatusWord(directory, StatusWord.SW_9000)) {
            return false;
        }
        byte[] aid = CipherUtils.findValue(directory, FieldTypes.APPLICATION_IDENTIFIER);
        if (aid == null) {
            return false;
        }
        byte[] label = CipherUtils.findValue(directory, FieldTypes.APPLICATION_LABEL);
        return tryRead(aid, label == null ? "" : new String(label, StandardCharsets.US_ASCII));
    }

    /**
     * Reads the application with this AID (applicationLabel names it, as the scheme does).
     */
    public boolean tryRead(byte[] aid, String applicationLabel) throws IOException {
        byte[] selected = transceive(select(aid));
        if (!ApduStatusChecker.matchesStatusWord(selected, StatusWord.SW_9000)) {
            return false;
        }
        byte[] options = transceive(processingOptions(CipherUtils.findValue(selected, FieldTypes.PDOL)));
        if (!ApduStatusChecker.matchesStatusWord(options, StatusWord.SW_9000)) {
            return false;
        }
        record.type = CardNetwork.forAid(aid);
        if (CardDataParser.parseCardData(record, options)) {
            return true;
        }
        byte[] afl = CipherUtils.findValue(options, FieldTypes.AFL);
        if (afl == null) {
            // Format 1 answers carry the 2-byte AIP and the AFL in one value.
            byte[] format1 = CipherUtils.findValue(options, FieldTypes.RESPONSE_FORMAT_1);
            if (format1 != null && format1.length > 2) {
                afl = Arrays.copyOfRange(format1, 2, format1.length);
            }
        }
        if (afl == null) {
            return false;
        }
        // Each AFL entry is 4 bytes: the file (SFI in the top five bits), first and last record.
        for (int i = 0; i + 3 < afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int rec = afl[i + 1] & 0xFF; rec <= (afl[i + 2] & 0xFF); rec++) {
                byte[] data = transceive(new byte[]{0x00, (byte) 0xB2, (byte) rec, (byte) ((sfi << 3) | 4), 0x00});
                if (ApduStatusChecker.matchesStatusWord(data, StatusWord.SW_9000)
                        && CardDataParser.parseCardData(record, data)) {
                    return true;
                }
            }
        }
        return false;
    }

    private byte[] transceive(byte[] command) throws IOException {
        return reader.isoDep.transceive(command);
    }

    private static byte[] select(byte[] name) {
        byte[] command = new byte[name.length + 6];
        command[0] = 0x00;
        command[1] = (byte) 0xA4;
        command[2] = 0x04;
        command[3] = 0x00;
        command[4] = (byte) name.length;
        System.arraycopy(name, 0, command, 5, name.length);
        return command;
    }

    /**
     * GET PROCESSING OPTIONS with a value for each field the card's PDOL asks for.
     */
    private static byte[] processingOptions(byte[] pdol) {
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        for (FieldSpec spec : CipherUtils.parseFieldSpecs(pdol)) {
            byte[] value = DataFieldBuilder.generateValue(spec);
            values.write(value, 0, value.length);
        }
        byte[] data = values.toByteArray();
        byte[] command = new byte[data.length + 8];
        command[0] = (byte) 0x80;
        command[1] = (byte) 0xA8;
        command[4] = (byte) (data.length + 2);
        command[5] = (byte) 0x83;
        command[6] = (byte) data.length;
        System.arraycopy(data, 0, command, 7, data.length);
        return command;
    }
}
