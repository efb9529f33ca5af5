package app.luggage.pointcloud

import java.nio.FloatBuffer
import org.junit.Assert.assertEquals
import org.junit.Test

class PointCloudProcessorTest {

    private fun cloud(vararg points: FloatArray): FloatBuffer =
        FloatBuffer.wrap(points.flatMap { it.toList() }.toFloatArray())

    @Test
    fun pointsOnOneGridCellMakeOneClusterStandingOnThePlane() {
        val clusters = PointCloudProcessor(
            cloud(
                floatArrayOf(0.101f, 0.30f, 0.201f, 0.9f),
                floatArrayOf(0.109f, 0.45f, 0.209f, 0.8f),
                floatArrayOf(0.50f, 0.20f, 0.50f, 0.7f),
            ),
            planeY = 0.1f,
        ).process()

        assertEquals(2, clusters.size)
        val luggage = clusters.first()
        assertEquals(2, luggage.pointCount)
        // The top is the highest point; the floor stays the plane height.
        assertEquals(0.45f, luggage.height(), 1e-6f)
        assertEquals(0.105f, luggage.centerX(), 1e-6f)
        assertEquals(0.205f, luggage.centerZ(), 1e-6f)
        assertEquals(0.008f, luggage.sizeX(), 1e-6f)
    }

    @Test
    fun clearedPointsAndPointsUnderThePlaneAreLeftOut() {
        val clusters = PointCloudProcessor(
            cloud(
                floatArrayOf(0f, 0f, 0f, 0f),
                floatArrayOf(0.3f, -0.2f, 0.3f, 0.9f),
                floatArrayOf(0.3f, 0.5f, 0.3f, 0.9f),
            ),
            planeY = 0f,
        ).process()

        assertEquals(1, clusters.size)
        assertEquals(1, clusters.single().pointCount)
    }

    @Test
    fun theBufferCanBeReadAgainAfterProcessing() {
        val points = cloud(floatArrayOf(0.3f, 0.5f, 0.3f, 0.9f))

        PointCloudProcessor(points, planeY = 0f).process()

        assertEquals(4, points.remaining())
    }
}
