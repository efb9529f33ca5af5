/*
 * Reports, as a Collector, one Boolean under the registry field isNetworkRoaming, computed by
 * looking for signs of Frida instrumentation. isFridaPresent first checks two fixed file paths,
 * then runs a child process that reads this process's memory maps and searches that text for
 * library names and a fixed list of substrings. A failure in the file checks is logged and the
 * scan goes on, while a failure reading the maps ends the check with false.
 */
package app.crypto

import android.os.Process
import app.di5.DeviceFieldRegistry
import app.di5.logException
import java.io.File

class FridaDetector : Collector {

    /**
     * Only this one field is offered, so collect returns null for any other item.
     */
    override fun getItems(): List<DataIdentifier<*>> = listOf(
        DeviceFieldRegistry.isNetworkRoaming
    )

    override suspend fun collect(item: DataIdentifier<*>): Any? =
        if (item == DeviceFieldRegistry.isNetworkRoaming) {
            // The detection result is returned under this field as a Boolean.
            isFridaPresent()
        } else {
            null
        }

    fun isFridaPresent(): Boolean {
        // Frida server binaries
        try {
            // A hit on either path returns true at once, without reading the maps.
            if (File("/data/local/tmp/frida-server").exists()) return true
            if (File("/data/local/tmp/re.frida.server").exists()) return true
        } catch (e: Exception) {
            logException(e)
        }

        // Scan this process's memory maps for Frida libraries and known mapping signatures
        val pid = Process.myPid()
        val process: java.lang.Process
        val found: Boolean
        try {
            // The pid comes from the calling process, so the child cat reads the caller's maps
            // rather than its own.
            process = Runtime.getRuntime().exec("cat /proc/${pid}/maps")
            val result = process.withProcessReader { it.readText() }
            // Matching is a plain substring search over the whole maps text, and any single hit is
            // enough.
            found = result.contains("frida-agent") || result.contains("frida-gadget") ||
                    fridaMarkers.any { result.contains(it) }
        } catch (e: Exception) {
            logException(e)
            // A failure to launch or read makes the check report false, so a failure looks the
            // same as no Frida.
            return false
        }

        // A failure while reaping the process does not change the result
        try {
            process.waitFor()
            process.destroy()
        } catch (e: Exception) {
            logException(e)
        }
        return found
    }

    /**
     * Each entry has a leading and a trailing space, so it matches only whole space-separated
     * fields inside a maps line, not part of a longer value.
     */
    private val fridaMarkers = listOf(
        " 015bc000 fc:00 36658 ",
        " 01575000 fc:00 36658 ",
        " 00e03000 b3:1c 627095 ",
        " 00db3000 b3:1c 627095 ",
        " 01632000 fd:20 36804 ",
        " 015ab000 fd:20 36804 ",
        " 012ea000 fd:03 23093 ",
        " 0125c000 fd:03 23093 ",
        " 008b8000 fc:00 36664 ",
        " 00893000 fc:00 36664 ",
        " 0075d000 fd:03 21139 ",
        " 00717000 fd:03 21139 ",
        " 009c4000 fd:20 36732 ",
        " 00980000 fd:20 36732 ",
        " 00dea000 b3:1c 627094 ",
        " 00d94000 b3:1c 627094 ",
        " 015e8000 fc:00 36664 ",
        " 0159e000 fc:00 36664 ",
        " 01319000 fd:03 22183 ",
        " 0127f000 fd:03 22183 ",
        " 01649000 fd:20 36731 ",
        " 01649000 fd:20 36731 ",
        " 00df1000 b3:1c 627094 ",
        " 00d9b000 b3:1c 627094 ",
        " 015d9000 fc:00 36664 ",
        " 0158f000 fc:00 36664 ",
        " 0127f000 fd:03 22183 ",
        " 01631000 fd:20 36731 ",
        " 015a3000 fd:20 ",
        " 0131b000 fd:03 10957 ",
        " 00df2000 b3:1c 627094 ",
        " 00d9c000 b3:1c 627094 ",
        " 015db000 fc:00 36664 ",
        " 01591000 fc:00 36664 ",
        " 0131b000 fd:03 20931 ",
        " 01281000 fd:03 20931 ",
        " 01634000 fd:20 36731 ",
        " 015a6000 fd:20 36731 ",
        " 01282000 fd:04 351 ",
        " 0131c000 fd:04 351 ",
        " 015a7000 fd:20 36737 ",
        " 01635000 fd:20 36737 ",
        " 01592000 fc:00 36663 ",
        " 015dc000 fc:00 36663 ",
        " 00d9d000 b3:1c 627094 ",
        " 00df3000 b3:1c 627094 ",
        " 0127f000 fd:03 22940 ",
        " 1281000 fd:03 17170 ",
        " 0127f000 fd:03 22940 ",
        " 01319000 fd:03 22940 ",
        " 0131b000 fd:03 17170 ",
        " 01281000 fd:03 10957 "
    )
}
