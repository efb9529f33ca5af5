/*
 * Converts a profile read from app assets into the format for the running SDK and writes it to a
 * file, in steps the caller chains in order. e() checks that d holds a version and that file e is
 * writable, then sets i. i() reads asset g, and on SDK 31–34 also asset h, into j. m() serializes
 * j into k, and n() copies k into e. i() calls guard c() at once, and m() and n() call it once
 * they have data. Outcomes reach callback c either directly or posted on executor b through l.
 */
package androidx.profileinstaller;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import v4.SensorState;
import v4.BaseUiModel;
import v4.ProfileData;
import v4.StreamUtils;

public class b_2 {
    /**
     * Source of both profile assets, used by f() and b().
     */
    public final AssetManager a;

    /**
     * Runs the callback reports that l() posts.
     */
    public final Executor b;

    public final ProfileInstaller.DiagnosticsCallback c;

    /**
     * Target file: e() creates it when absent, and n() overwrites it.
     */
    public final File e;

    /**
     * Asset path of the main profile, opened by f().
     */
    public final String g;

    /**
     * Version bytes from d(), fixed at construction; null means the SDK is unsupported, and e()
     * then fails.
     */
    public final byte[] d;

    /**
     * Asset path of the second asset, read by b().
     */
    public final String h;

    /**
     * Profiles read by i(), possibly replaced by b(); m() and n() clear them.
     */
    public ProfileData[] j;

    /**
     * Passed to SensorState.readProfile as its third argument.
     */
    public final String f;

    /**
     * Serialized output of m(), consumed and cleared by n().
     */
    public byte[] k;

    /**
     * Set true only by a successful e() and never reset; c() checks it.
     */
    public boolean i = false;

    public b_2(AssetManager assetManager, Executor executor, ProfileInstaller.DiagnosticsCallback callback, String profileName, String profileAssetPath, String compressedAssetPath, File profileFile) {
        this.a = assetManager;
        this.b = executor;
        this.c = callback;
        this.f = profileName;
        this.g = profileAssetPath;
        this.h = compressedAssetPath;
        this.e = profileFile;
        this.d = b_2.d();
    }

    // Profile format version for the running SDK, or null when the SDK is not supported.
    public static byte[] d() {
        int sdk = Build.VERSION.SDK_INT;
        // Any SDK above 34 gets null, the same as 21–25, so newer releases count as unsupported.
        // For example, SDK 30 maps to VERSION_SDK_28 and SDK 26 to VERSION_SDK_26.
        if(sdk > 34) {
            return null;
        }
        switch(sdk) {
            case 34:
            case 33:
            case 32:
            case 31:
                return BaseUiModel.VERSION_SDK_31;
            case 30:
            case 29:
            case 28:
                return BaseUiModel.VERSION_SDK_28;
            case 27:
                return BaseUiModel.VERSION_SDK_27;
            case 26:
                return BaseUiModel.VERSION_SDK_26;
            case 25:
            case 24:
            case 23:
            case 22:
            case 21:
            default:
                return null;
        }
    }

    // Whether the running SDK reads the second, compressed profile asset.
    public static boolean k() {
        // Only 31–34 return true, and i() calls this only when d is non-null, so within the
        // supported range 26–34 only the upper part reads the second asset.
        switch(Build.VERSION.SDK_INT) {
            case 34:
            case 33:
            case 32:
            case 31:
                return true;
            case 30:
            case 29:
            case 28:
            case 27:
            case 26:
            case 25:
            case 24:
            case 23:
            case 22:
            case 21:
            default:
                return false;
        }
    }

    /**
     * Throws unless e() has succeeded on this instance.
     */
    public final void c() {
        if(!this.i) {
            throw new IllegalStateException("This device doesn\'t support aot. Did you call deviceSupportsAotProfile()?");
        }
    }

    // Checks that a profile version exists and the profile file is writable.
    public boolean e() {
        // Code 3 carries the SDK number and, like every l() report, arrives later on the executor.
        if(this.d == null) {
            this.l(3, Build.VERSION.SDK_INT);
            return false;
        }
        // An existing file must be writable and a missing one is created; failure in either case
        // posts code 4.
        if(this.e.exists()) {
            if(!this.e.canWrite()) {
                this.l(4, null);
                return false;
            }
        }
        else {
            try {
                this.e.createNewFile();
            }
            catch(IOException ex) {
                this.l(4, null);
                return false;
            }
        }
        this.i = true;
        return true;
    }

    // Reads the profile asset and, where supported, the compressed asset.
    public b_2 i() {
        this.c();
        if(this.d == null) {
            return this;
        }
        // f() reports open failures itself and returns null, so j keeps whatever it already held.
        InputStream stream = this.f(this.a);
        if(stream != null) {
            this.j = this.j(stream);
        }
        ProfileData[] profiles = this.j;
        // b() returns this after merging the second asset into j, or null on failure; either way
        // i() returns this. j then still holds the first asset's profiles unless b() cleared it on
        // an IllegalStateException.
        if(profiles != null && b_2.k()) {
            b_2 result = this.b(profiles, this.d);
            if(result != null) {
                return result;
            }
        }
        return this;
    }

    // Serializes the read profiles into the version for the running SDK.
    public b_2 m() {
        ProfileData[] profiles = this.j;
        byte[] version = this.d;
        // Without profiles or a version nothing happens, and k keeps its previous value.
        if(profiles != null && version != null) {
            this.c();
            try(ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                SensorState.writeHeader(outputStream, version);
                // On false, code 5 goes to c.onResultReceived, k stays unset, and the profiles are dropped.
                if(!SensorState.writeProfile(outputStream, version, profiles)) {
                    this.c.onResultReceived(5, null);
                    this.j = null;
                    return this;
                }
                this.k = outputStream.toByteArray();
            }
            catch(IOException e) {
                // These failures go to c.onResultReceived on the calling thread, not through the executor, and k
                // is not set.
                this.c.onResultReceived(7, e);
            }
            catch(IllegalStateException e) {
                this.c.onResultReceived(8, e);
            }
            // Reached after success and after a caught failure alike, so each read is serialized
            // at most once.
            this.j = null;
        }
        return this;
    }

    // Writes the serialized profile to the profile file.
    public boolean n() {
        // Returns false before the guard when m() produced nothing, so this check does not throw.
        if(this.k == null) {
            return false;
        }
        this.c();
        // The FileOutputStream replaces any existing content of e.
        try(InputStream inputStream = new ByteArrayInputStream(this.k);
            OutputStream outputStream = new FileOutputStream(this.e)) {
            StreamUtils.copy(inputStream, outputStream);
            // Code 1 is posted only after StreamUtils.copy returns without throwing.
            this.l(1, null);
        }
        catch(FileNotFoundException e) {
            this.l(6, e);
            return false;
        }
        catch(IOException e) {
            this.l(7, e);
            return false;
        }
        finally {
            // Cleared on success and failure alike, so a retry must run i() and m() again.
            this.k = null;
            this.j = null;
        }
        return true;
    }

    // Opens an asset; a missing asset yields null.
    public final InputStream h(AssetManager assetManager, String path) throws IOException {
        InputStream stream = null;
        try {
            stream = assetManager.openFd(path).createInputStream();
        }
        catch(FileNotFoundException e) {
            String message = e.getMessage();
            // openFd fails on assets stored compressed. The message check singles out that case
            // for code 5 via c.onDiagnosticReceived, a plain missing asset reports nothing, and other IOExceptions
            // propagate.
            if(message != null && message.contains("compressed")) {
                this.c.onDiagnosticReceived(5, null);
            }
        }
        return stream;
    }

    /**
     * Opens asset g through h(). IO failures are reported directly as code 7 and yield null, so
     * i() sees only a stream or null.
     */
    public final InputStream f(AssetManager assetManager) {
        InputStream stream;
        try {
            stream = this.h(assetManager, this.g);
        }
        catch(FileNotFoundException e) {
            this.c.onResultReceived(6, e);
            stream = null;
        }
        catch(IOException e) {
            this.c.onResultReceived(7, e);
            stream = null;
        }
        return stream;
    }

    public final ProfileData[] j(InputStream rawProfile) {
        ProfileData[] result = null;
        try {
            try {
                // The header is read first against PROFILE_MAGIC, and its result is handed to
                // readProfile along with f. An IOException or IllegalStateException leaves the
                // result null.
                result = SensorState.readProfile(rawProfile, SensorState.readHeader(rawProfile, SensorState.PROFILE_MAGIC), this.f);
            } catch (IOException e) {
                this.c.onResultReceived(7, e);
            } catch (IllegalStateException e) {
                this.c.onResultReceived(8, e);
            }
        } finally {
            try {
                // The stream is closed whatever happened; a close failure reports code 7 but still
                // returns any profiles already read.
                rawProfile.close();
            } catch(IOException e) {
                this.c.onResultReceived(7, e);
            }
        }
        return result;
    }

    /**
     * Reads asset h, checks its header against METADATA_MAGIC, and passes the version and the
     * already read profiles to readMetadata, whose result replaces j.
     */
    public final b_2 b(ProfileData[] profiles, byte[] version) {
        try {
            InputStream stream = this.h(this.a, this.h);
            // A missing asset gives null here, and b() then returns null without touching j.
            if(stream != null) {
                try {
                    this.j = SensorState.readMetadata(stream, SensorState.readHeader(stream, SensorState.METADATA_MAGIC), version, profiles);
                }
                catch(Throwable throwable) {
                    try {
                        stream.close();
                    }
                    catch(Throwable suppressed) {
                        throwable.addSuppressed(suppressed);
                    }
                    throw throwable;
                }
                stream.close();
                return this;
            }
            if(stream != null) {
                stream.close();
            }
        }
        catch(FileNotFoundException e) {
            this.c.onResultReceived(9, e);
        }
        catch(IOException e) {
            this.c.onResultReceived(7, e);
        }
        catch(IllegalStateException e) {
            // Clearing j here means m() will skip serializing.
            this.j = null;
            this.c.onResultReceived(8, e);
        }
        return null;
    }

    /**
     * Reports on the calling thread; l() wraps this call for the executor.
     */
    public final void g(int code, Object data) {
        this.c.onResultReceived(code, data);
    }

    // Reports to the callback on the executor.
    public final void l(int code, Object data) {
        // The lambda captures code and data, so the report runs whenever b schedules it, which may
        // be after this method returns.
        this.b.execute(() -> this.g(code, data));
    }
}
