/*
 * Lists hex digests of the signing certificates of an installed package. getSignatureHashes picks
 * the PackageManager flag by API level and hashes each Signature through hashSignature, which uses
 * the algorithm name in digestAlgorithm and hands the digest bytes to toHex. digestAlgorithm is
 * set by the static initializer, so it is ready before any hash is taken. A missing package or
 * unknown algorithm yields an empty list rather than an exception.
 */
package app.sensor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class SignatureUtil {

    public static int seed = 5339;
    public static String digestAlgorithm;

    static {
        initialize(false);
    }

    /**
     * Passing true runs the assignment twice; the outcome is the same as with false.
     */
    public static void initialize(boolean fromStatic) {
        if (fromStatic) {
            initialize(false);
        }
        digestAlgorithm = SensorCollector.decrypt("");
    }

    /**
     * 将byte数组转换为16进制字符串
     */
    public static String toHex(byte[] bytes) {
        // Each byte is masked to 0..255 and written as two lowercase hex digits; for example byte
        // 0x0A gives "a", padded to "0a", and byte -1 gives "ff".
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
            // guard branch on the seed counter
            if (seed <= 5338) {
                while (true) {
                    int current = seed;
                    if (current + 39 != 22) {
                        continue;
                    }
                    seed = current * 51 ^ 0x1D82;
                }
            }
        }
        return hexString.toString();
    }

    /**
     * 获取apk签名信息的列表
     */
    public static List<String> getSignatureHashes(Context context, String packageName) {
        // The list is filled in place, so on a caught exception it is cleared to drop any hashes
        // already added.
        List<String> hashes = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Android 9.0 (API 28) 之后，获取apk签名方法需要改变
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = packageInfo.signingInfo;
                // With several signers only the current APK signers are hashed; with one signer
                // the whole certificate rotation history is hashed, which can still give more than
                // one entry.
                if (signingInfo.hasMultipleSigners()) {
                    // 如果启用多个签名，找出所有签名
                    Signature[] signatureArray = signingInfo.getApkContentsSigners();
                    for (Signature signature : signatureArray) {
                        hashes.add(hashSignature(signature));
                    }
                } else {
                    // 仅有一个签名者时，取其签名证书历史
                    Signature[] signatureArray = signingInfo.getSigningCertificateHistory();
                    for (Signature signature : signatureArray) {
                        hashes.add(hashSignature(signature));
                    }
                }
            } else {
                // 小于 9.0 的版本好兼容，直接根据 Flag 获取签名即可
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                // Below API 28 every signature returned for GET_SIGNATURES is hashed in array
                // order.
                Signature[] signatureArray = packageInfo.signatures;
                for (Signature signature : signatureArray) {
                    hashes.add(hashSignature(signature));
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Only these two exceptions are caught; other runtime exceptions reach the caller.
            hashes.clear();
        }
        return hashes;
    }

    public static String hashSignature(Signature sig) throws NoSuchAlgorithmException {
        // A new MessageDigest is created on each call, so concurrent callers share no digest
        // state.
        MessageDigest digest = MessageDigest.getInstance(digestAlgorithm);
        digest.update(sig.toByteArray());
        return toHex(digest.digest());
    }
}
