/*
 * Drives a fetch-then-solve cycle on a shared singleton. Callers start it through init or
 * initWithConfig. fetchConfig downloads a JSON configuration, and applyConfig copies it into
 * fields and builds the hash prefixes. solveProof then runs ten timer-spaced rounds, each
 * searching for a random number whose SHA-style digest is divisible by a rising difficulty. After
 * the tenth round, buildPayload joins the results, submitProof stores them and getPayload serves
 * them. The state field gates re-entry (0 idle, 1 fetching), and 2 is treated as a cancel request.
 * Every timer callback runs on its own new thread.
 */
package app.sensor;

import android.app.Application;
import android.os.SystemClock;
import app.cards2.DeviceInfo2;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

// Fetches a challenge configuration from the server and solves proof-of-work rounds for it on timers
public class PowSyncClient {
    
    /**
     * A fixed locale keeps the formatted random numbers free of device-specific digits or decimal
     * separators, so the hashed input is predictable in form.
     */
    public static final Locale LOCALE = Locale.US;

    public static final PowSyncClient INSTANCE = new PowSyncClient();

    /**
     * Stays -1 until a config is applied; a value of 0 makes getPayload return an empty string and
     * stops solving.
     */
    public int serverStatus = -1;
    public String challenge;
    public long intervalSeconds;
    public long baseDifficulty;
    public long retryDelay;
    public long threshold;
    public long timeoutMillis;
    public String salt;
    public String baseUrl;

    /**
     * Counts the failed hash attempts in the current round. It is recorded with each proof and
     * reset to 0 when a round succeeds.
     */
    public int nonce;
    public int solvedCount;
    /**
     * proofs, durations and nonces are parallel lists with one entry per solved round; they are
     * replaced with new lists after the tenth round or on reset.
     */
    public ArrayList proofs = new ArrayList();
    public ArrayList durations = new ArrayList();
    public ArrayList nonces = new ArrayList();

    public String deviceId;
    public String prefix;
    public String seedPrefix = "";
    public String proofPayload = "";
    /**
     * Counts how many times getPayload has returned the current proofPayload; buildPayload resets
     * it to 0.
     */
    public int callCount = 0;
    public String statusMessage = "";
    public long startTime;
    public long lastSolveTime;
    public static int phaseA = 3121;
    public static int phaseB = 6283;

    public int state = 0;
    public int retryCount = 0;

    public static PowSyncClient getInstance() {
        return INSTANCE;
    }

    /**
     * Treats the digest as a big-endian unsigned number and reduces it modulo base byte by byte,
     * so no big-integer type is needed. For the digest bytes {0x01, 0x02} and a base of 7, the
     * first step gives 1 and the second gives 258 mod 7 = 6. base must be positive, since 0 throws
     * ArithmeticException. The result stays exact while base is below 2^55, because acc << 8 then
     * fits in a long.
     */
    public final long hashModulo(byte[] digest, long base) {
        long acc = 0L;

        for(int i = 0; i < digest.length; ++i) {
            acc = (acc << 8 | (long)(digest[i] & 255)) % base;
        }

        return acc;
    }

    public String buildUrl() {
        return this.baseUrl + StringDecoder.decode("");
    }

    /**
     * Must run before any fetch: buildUrl needs baseUrl, and applyConfig puts deviceId at the
     * start of both hash prefixes.
     */
    public void init(Application app, String server) {
        this.baseUrl = server;
        this.deviceId = DeviceInfo2.getAndroidId(app);
    }

    public static void triggerFetch(PowSyncClient self, int mode) {
        self.fetchConfig(mode);
    }

    /**
     * The synchronized check lets only one fetch proceed, and only from state 0. A fetch arriving
     * while another is running is dropped, and a pending cancel (state 2) is reported through
     * onCancelled instead. The failure paths below return the state to 0. A successful fetch
     * leaves it at 1 until solving finishes, unless the server status is 0.
     */
    public final void fetchConfig(int mode) {
        synchronized(this) {
            if (this.state != 0) {
                if (this.state == 2) {
                    this.onCancelled();
                }

                return;
            }

            this.state = 1;
        }

        Logger2.info(StringDecoder.decode(""), StringDecoder.decode(""));
        HttpURLConnection conn = null;
        JSONObject response = null;
        boolean ok;
        boolean requestDone = false;
        boolean parseFailed = false;

        try {
            String urlString = this.buildUrl();
            URL url = new URL(urlString);
            URLConnection raw = AppConnectInternal.openConnection(url);
            Callback.openConnection(raw);
            conn = (HttpURLConnection)raw;
            // The read timeout is 10 s and the connect timeout is 15 s, so a stalled server ends
            // in the generic Exception branch rather than hanging the thread.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod(StringDecoder.decode(""));
            conn.setUseCaches(false);
            conn.setRequestProperty(StringDecoder.decode(""), DeviceInfo2.getBuildInfo());
            int status = Callback.getResponseCode(conn);
            // Any status other than 200 leaves response null, and the else-if branch below then
            // handles the retry.
            if (status != 200) {
                Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + status);
                ok = false;
            } else {
                // The lines are joined without newlines, which leaves the JSON text parseable
                // because JSON does not depend on line breaks.
                BufferedReader in = new BufferedReader(new InputStreamReader(Callback.getInputStream(conn)));
                StringBuffer sb = new StringBuffer();

                String line;
                while((line = in.readLine()) != null) {
                    sb.append(line);
                }

                in.close();
                response = new JSONObject(sb.toString());
                ok = true;
            }
            requestDone = true;
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
            ok = false;
            parseFailed = true;
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
            e.printStackTrace();
            ok = false;
        } finally {
            // Disconnecting in finally releases the connection on success, on a non-200 status and
            // on every exception.
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Guard loop on phaseA; not entered while phaseA keeps its initial value
        if (requestDone ? phaseA <= 3120 : parseFailed && conn != null && (phaseA ^ 0xc31) != 0) {
            while (true) {
                int guard = phaseA;
                int step = guard + 104;
                if (step != 28) {
                    if (step != 145) {
                        if (step != 150) {
                            continue;
                        }
                        while (true) {
                            phaseA = phaseA * 63 % 12;
                        }
                    }
                    phaseA = ((guard ^ 0xa69) + guard) * 106;
                }
                phaseA = (phaseA ^ 0xb88) * 49 + guard;
                break;
            }
        }

        // Here the JSON parsed but applyConfig failed, for example because a key was missing. ok
        // is true only when response was assigned, so the else-if branch covers every case where
        // response is null.
        if (response != null) {
            if (!(Boolean)this.applyConfig(response, mode)) {
                this.logMessage(StringDecoder.decode(""));
                // Mode 1 fetches never retry. Other modes retry up to 10 times, 5 s apart, and
                // applyConfig resets retryCount after a successful non-zero status.
                if (mode == 1) {
                    this.setState(0);
                    return;
                }

                if (this.retryCount < 10) {
                    ++this.retryCount;
                    this.scheduleFetch(5000L, mode);
                }

                this.setState(0);
                return;
            }
        } else if (!ok) {
            this.logMessage(StringDecoder.decode(""));
            if (mode == 1) {
                this.setState(0);
                return;
            }

            if (this.retryCount < 10) {
                ++this.retryCount;
                this.scheduleFetch(5000L, mode);
            }

            this.setState(0);
        }

    }

    /**
     * Reads the fields in order, and any missing or mistyped key throws and returns false. Fields
     * read before the failing key keep their new values, so a failure can leave a partly updated
     * config. With retry 0 it also reads threshold and schedules the next periodic fetch after
     * intervalSeconds.
     */
    public final Boolean applyConfig(JSONObject config, int retry) {
        try {
            this.serverStatus = config.getInt(StringDecoder.decode(""));
            this.challenge = config.getString(StringDecoder.decode(""));
            this.intervalSeconds = config.getLong(StringDecoder.decode(""));
            this.baseDifficulty = config.getLong(StringDecoder.decode(""));
            this.retryDelay = config.getLong(StringDecoder.decode(""));
            if (retry == 0) {
                this.threshold = config.getLong("");
            }

            this.timeoutMillis = config.getLong(StringDecoder.decode(""));
            this.salt = config.getString(StringDecoder.decode(""));
            Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("") + this.serverStatus + StringDecoder.decode("") + this.challenge + StringDecoder.decode("") + this.intervalSeconds + StringDecoder.decode("") + this.baseDifficulty + StringDecoder.decode("") + this.retryDelay + StringDecoder.decode("") + this.threshold + StringDecoder.decode("") + this.timeoutMillis + StringDecoder.decode("") + this.salt);
            if (this.serverStatus != 0) {
                this.statusMessage = StringDecoder.decode("");
                this.retryCount = 0;
                this.startTime = SystemClock.uptimeMillis();
                // prefix is the start of every hash input in solveProof. seedPrefix additionally
                // carries the difficulty and salt, and it is what getPayload serves before any
                // proof exists.
                this.prefix = this.deviceId + this.startTime + this.challenge;
                this.seedPrefix = this.deviceId + "" + this.startTime + "" + this.challenge + "" + this.baseDifficulty + "" + this.salt;
                this.lastSolveTime = SystemClock.uptimeMillis();
                this.solvedCount = 0;
                // A cancel requested while the config was loading stops the cycle before any solve
                // is scheduled.
                if (this.state == 2) {
                    Logger2.warn(StringDecoder.decode(""), StringDecoder.decode(""));
                    this.onCancelled();
                    return true;
                }

                this.scheduleSolve(100L, retry);
            } else {
                this.setState(0);
                this.statusMessage = StringDecoder.decode("");
            }

            if (retry == 0) {
                this.scheduleFetch(this.intervalSeconds * 1000L, retry);
            }

            return true;
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the payload as seedPrefix followed by the proofs, durations and nonce counts. After
     * each list, deleteCharAt removes the last character of the builder before the next section.
     * It is called only when solvedCount reaches 10, so each list normally has ten entries; an
     * empty list would make deleteCharAt remove a character of the previous section instead.
     */
    public final void buildPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.seedPrefix).append("");

        for (String proof : (ArrayList<String>) this.proofs) {
            sb.append(proof);
            sb.append("");
            // Guard loops on phaseA/phaseB; not entered while they keep their initial values
            if (phaseB <= 6282) {
                if (phaseA <= 3120) {
                    while (true) {
                        int guard = phaseA;
                        int step = guard + 39;
                        int next;
                        if (step != 89) {
                            if (step == 207) {
                                next = (guard + guard) * 4148;
                            } else {
                                if (step != 322) {
                                    continue;
                                }
                                phaseA = guard * 784;
                                next = (phaseA >> 2) * 1440;
                            }
                        } else {
                            next = (phaseA >> 2) * 1440;
                        }
                        phaseA = next;
                    }
                }
                while (true) {
                    int guard = phaseB;
                    int step = guard + 26;
                    if (step != 77) {
                        if (step != 137) {
                            continue;
                        }
                        while (true) {
                            phaseB = (phaseB + guard >> 103) + guard;
                        }
                    }
                    while (true) {
                        phaseB = (phaseB >> 80) + guard;
                        if ((phaseA ^ 0xc31) != 0) {
                            while (true) {
                                int guardA = phaseA;
                                int stepA = guardA + 169;
                                if (stepA != 70) {
                                    if (stepA == 238) {
                                        phaseA = (guardA >> 33) * 612;
                                        break;
                                    }
                                    if (stepA != 296) {
                                        continue;
                                    }
                                    phaseA = (guardA >> 106 >> 94) % 81;
                                }
                                while (true) {
                                    phaseA = (phaseA >> 11 ^ 0x45f) * 9;
                                }
                            }
                        }
                    }
                }
            }
        }

        sb.deleteCharAt(sb.length() - 1);
        sb.append("");

        for (Long duration : (ArrayList<Long>) this.durations) {
            sb.append(duration);
            sb.append("");
            if ((phaseB ^ 0x188b) != 0) {
                int guard;
                while (true) {
                    guard = phaseB;
                    int step = guard + 52;
                    if (step == 35) {
                        break;
                    }
                    if (step != 228) {
                        if (step != 244) {
                            continue;
                        }
                        phaseB = (guard + guard >> 77) % 95;
                        continue;
                    }
                    while (true) {
                        phaseB = (phaseB + guard) * 23 >> 79;
                    }
                }
                do {
                    phaseB = (phaseB + guard) % 44;
                } while ((phaseA ^ 0xc31) == 0);
                while (phaseA + 130 != 72) {
                }
                while (true) {
                    phaseA = phaseA % 83 % 43;
                }
            }
        }

        sb.deleteCharAt(sb.length() - 1);
        sb.append("");

        for (Integer count : (ArrayList<Integer>) this.nonces) {
            sb.append(count);
            sb.append("");
        }

        sb.deleteCharAt(sb.length() - 1);
        // Setting the payload and clearing callCount under the same lock that getPayload holds
        // means a reader never sees the new payload with the old count.
        synchronized(this) {
            this.proofPayload = sb.toString();
            this.callCount = 0;
        }

        Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + this.proofPayload);
        // The time is measured from startTime, which applyConfig set, so it covers all ten rounds,
        // including the delays between them.
        long totalTime = SystemClock.uptimeMillis() - this.startTime;
        Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + totalTime + StringDecoder.decode(""));
        this.statusMessage = StringDecoder.decode("") + totalTime + StringDecoder.decode("");
    }

    /**
     * Runs one round. difficulty is baseDifficulty + solvedCount, so with a base of 1000 the
     * fourth round (solvedCount 3) needs a digest whose value mod 1003 is 0, which takes about
     * 1003 attempts on average. A pending cancel clears all progress instead.
     */
    public final void solveProof(int retry) {
        if (this.state == 2) {
            this.resetState();
        } else {
            Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + this.solvedCount);
            this.statusMessage = StringDecoder.decode("") + this.solvedCount;

            try {
                long startTime = SystemClock.uptimeMillis();
                long difficulty = this.baseDifficulty + (long)this.solvedCount;
                boolean found = false;
                Random rng = new Random();
                DecimalFormat df = (DecimalFormat)NumberFormat.getNumberInstance(LOCALE);
                df.applyPattern(StringDecoder.decode(""));
                long duration = 0L;

                while(!found) {
                    String randomNum = df.format(rng.nextDouble());
                    StringBuilder input = new StringBuilder();
                    input.append(this.prefix).append(difficulty).append(randomNum);
                    MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(""));
                    md.update(input.toString().getBytes());
                    byte[] digest = md.digest();
                    // On success it stores the random number, the attempt count and lastDuration,
                    // which is the time since the previous solve or since the config was applied.
                    // duration, the time of this round alone, is kept for scheduling the next
                    // round.
                    if (this.hashModulo(digest, difficulty) == 0L) {
                        found = true;
                        long solveTime = SystemClock.uptimeMillis();
                        duration = solveTime - startTime;
                        long lastDuration = solveTime - this.lastSolveTime;
                        Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + input.toString() + StringDecoder.decode("") + this.solvedCount + StringDecoder.decode("") + this.nonce + StringDecoder.decode("") + lastDuration + StringDecoder.decode(""));
                        this.proofs.add(randomNum);
                        this.nonces.add(this.nonce);
                        this.durations.add(lastDuration);
                    } else {
                        ++this.nonce;
                        // Every 1000 attempts it checks the time budget. If the round has run
                        // longer than timeoutMillis, it stops and retries after timeoutMillis +
                        // 1000 ms at the same difficulty, and nonce keeps counting because it is
                        // not reset on this path.
                        if (this.nonce % 1000 == 0) {
                            long elapsed = SystemClock.uptimeMillis() - startTime;
                            if (elapsed > this.timeoutMillis && this.state != 2) {
                                this.scheduleSolve(this.timeoutMillis + 1000L, retry);
                                return;
                            }
                        }
                    }

                    // Checking for cancel after every attempt lets a request for state 2 stop a
                    // long search quickly.
                    if (this.state == 2) {
                        this.resetState();
                        return;
                    }
                }

                if (!found) {
                    return;
                }

                ++this.solvedCount;
                this.lastSolveTime = SystemClock.uptimeMillis();
                this.onProgress(this.solvedCount);
                // After ten rounds it builds and stores the payload, empties the lists and reopens
                // the fetch gate. With mode 0, if the whole cycle took longer than the fetch
                // interval, it also asks for a new config in 100 ms.
                if (this.solvedCount >= 10) {
                    this.nonce = 0;
                    this.buildPayload();
                    this.proofs = new ArrayList();
                    this.durations = new ArrayList();
                    this.nonces = new ArrayList();
                    this.setState(0);
                    long overallElapsed = SystemClock.uptimeMillis() - this.startTime;
                    if (overallElapsed > this.intervalSeconds * 1000L && retry == 0) {
                        this.scheduleFetch(100L, retry);
                    }

                    this.submitProof();
                } else {
                    this.nonce = 0;
                    // The next round waits as long as this round took plus retryDelay; a 250 ms
                    // round with a retryDelay of 500 starts the next one after 750 ms.
                    this.scheduleSolve(duration + this.retryDelay, retry);
                }
            } catch (NoSuchAlgorithmException e) {
                Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
            }

        }
    }

    /**
     * Clears the round progress and reports the cancel. state is left unchanged, so a later
     * fetchConfig still sees the pending cancel.
     */
    public final void resetState() {
        this.solvedCount = 0;
        this.nonce = 0;
        this.proofs = new ArrayList();
        this.durations = new ArrayList();
        this.nonces = new ArrayList();
        this.onCancelled();
    }

    public static void triggerSolve(PowSyncClient self, int mode) {
        self.solveProof(mode);
    }

    /**
     * This and onProgress do nothing here; because they are public and not final, a subclass can
     * override them to observe cancels and completed rounds.
     */
    public void onCancelled() {
    }

    public void onProgress(int count) {
    }

    /**
     * Persists the finished payload through PreferenceStore, which submitProof does only once
     * buildPayload has set it.
     */
    public void submitProof() {
        PreferenceStore.getInstance().savePrimary(this.proofPayload);
    }

    public void logMessage(String msg) {
        Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + msg);
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getProofPayload() {
        return this.proofPayload;
    }

    /**
     * Before any proof exists this returns seedPrefix, or the stored secondary value if seedPrefix
     * is still empty. Once a payload exists, every call counts toward threshold. From 90% onward,
     * for example the 45th call with a threshold of 50, each call schedules a fetch in 100 ms, and
     * fetchConfig's state gate drops those that arrive while a fetch is still running.
     */
    public synchronized String getPayload() {
        if (this.serverStatus == 0) {
            return "";
        } else if (this.proofPayload.length() == 0) {
            return this.seedPrefix.length() == 0 ? PreferenceStore.getInstance().readSecondaryRaw() : this.seedPrefix;
        } else {
            ++this.callCount;
            if ((double)this.callCount >= (double)this.threshold * 0.9D) {
                this.scheduleFetch(100L, 0);
            }

            return this.proofPayload;
        }
    }

    public int getState() {
        return this.state;
    }

    public void setState(int s) {
        synchronized(this) {
            this.state = s;
        }
    }

    public long getIntervalSeconds() {
        return this.intervalSeconds;
    }

    /**
     * Each call creates its own Timer, and therefore its own thread, for a single task. A delay of
     * 0 or less schedules nothing and logs nothing.
     */
    public void scheduleFetch(long delayMs, int mode) {
        if (delayMs > 0L) {
            try {
                (new Timer()).schedule(new FetchTask(this, mode), delayMs);
            } catch (IllegalArgumentException e) {
                Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            }

        }
    }

    public final void scheduleSolve(long delayMs, int mode) {
        if (delayMs > 0L) {
            try {
                (new Timer()).schedule(new SolveTask(this, mode), delayMs);
            } catch (IllegalArgumentException e) {
                Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            }

        }
    }

    /**
     * A cached config starts solving right away through applyConfig with mode 0, which also
     * schedules the periodic refetch; without one, the first fetch runs after 1 s.
     */
    public void initWithConfig(Application app, String server, JSONObject cachedConfig) {
        this.init(app, server);
        if (cachedConfig == null) {
            this.scheduleFetch(1000L, 0);
        } else {
            this.applyConfig(cachedConfig, 0);
        }

    }
}
