/*
 * Turns a buffer of points into one Sceneform renderable definition that draws a small cube around
 * every point. The point loop runs on a caller-supplied dispatcher. For each point it reads the
 * position, computes eight corners and adds 24 vertices and 36 triangle indices to shared lists.
 * The index offset for each cube must equal the number of vertices already added. The finished
 * lists are then handed to the main dispatcher, where one submesh with a single material covers
 * all cubes.
 */
package app.cube

import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.RenderableDefinition.Submesh
import com.google.ar.sceneform.rendering.Vertex
import com.google.ar.sceneform.rendering.Vertex.UvCoordinate
import java.nio.FloatBuffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Create a cube mesh based on an array of points
 */
object CubeBuilder {
    /**
     * Edge length of each cube, so HALF_SIZE places every corner 0.0025 from the point on each
     * axis.
     */
    private const val SIZE_M = 0.005f
    /**
     * Floats per point in the input buffer; only the first three are read as x, y and z, and the
     * fourth is skipped.
     */
    private const val COORDS_PER_POINT = 4
    /**
     * Six faces times four vertices: corners are not shared between faces, so each face keeps its
     * own normal. This must match the vertices added per point in the loop and the offset passed
     * to addCubeIndices.
     */
    private const val VERTICES_PER_CUBE = 24

    private val SIZE = Vector3.one().scaled(SIZE_M)
    private val HALF_SIZE = SIZE.scaled(0.5f)

    private val UP = Vector3.up()
    private val DOWN = Vector3.down()
    private val FRONT = Vector3.forward()
    private val BACK = Vector3.back()
    private val LEFT = Vector3.left()
    private val RIGHT = Vector3.right()

    private val UV_BOTTOM_LEFT = UvCoordinate(0f, 0f)
    private val UV_BOTTOM_RIGHT = UvCoordinate(1f, 0f)
    private val UV_TOP_LEFT = UvCoordinate(0f, 1f)
    private val UV_TOP_RIGHT = UvCoordinate(1f, 1f)

    private fun buildVertex(position: Vector3, normal: Vector3, uv: UvCoordinate): Vertex = Vertex.builder()
            .setPosition(position)
            .setNormal(normal)
            .setUvCoordinate(uv)
            .build()

    /**
     * Helper function for adding the indices that define the triangles for the cube's faces to
     * the specified list.
     *
     * <p>This saves having to manually specify the index for every vertex.
     */
    private fun addCubeIndices(triangleIndices: MutableList<Int>, offset: Int) {
        val repeat = 6
        // Each face's four consecutive vertices start at offset plus four times the face index,
        // and each quad is split into triangles (3,1,0) and (3,2,1) that share the edge between
        // its second and fourth vertex. For example, the third face of the second cube has offset
        // 24 and faceOffset 32, which gives 35, 33, 32, 35, 34, 33.
        repeat(repeat) { faceIndex ->
            val faceOffset = offset + (4 * faceIndex)
            triangleIndices.add(3 + faceOffset)
            triangleIndices.add(1 + faceOffset)
            triangleIndices.add(0 + faceOffset)
            triangleIndices.add(3 + faceOffset)
            triangleIndices.add(2 + faceOffset)
            triangleIndices.add(1 + faceOffset)
        }
    }

    /**
     * Builds the definition on the main dispatcher with a single submesh, so every cube in the
     * buffer is drawn with the same material.
     */
    private suspend fun buildRenderable(
            material: Material,
            vertices: List<Vertex>,
            triangleIndices: List<Int>,
            mainDispatcher: CoroutineDispatcher
    ): RenderableDefinition = withContext(mainDispatcher) {
        val submesh = Submesh.builder()
                .setMaterial(material)
                .setTriangleIndices(triangleIndices)
                .build()

        val renderableDefinition = RenderableDefinition.builder()
                .setVertices(vertices)
                .setSubmeshes(listOf(submesh))
                .build()

        renderableDefinition
    }

    /**
     * Reads by absolute index, ignoring the buffer's current position; index 2 reads floats 8, 9
     * and 10 and skips float 11.
     */
    private fun FloatBuffer.readPosition(index: Int): Vector3 {
        val base = COORDS_PER_POINT * index
        return Vector3(
                get(base),
                get(base + 1),
                get(base + 2)
        )
    }

    suspend fun buildRenderableFromBuffer(
            buffer: FloatBuffer,
            material: Material,
            dispatcher: CoroutineDispatcher,
            mainDispatcher: CoroutineDispatcher
    ) = withContext(dispatcher) {
        // Integer division drops a trailing partial point, so a limit of 10 gives 2 points; fewer
        // than four floats returns null instead of a definition.
        val pointCount = buffer.limit() / COORDS_PER_POINT
        if (pointCount == 0) return@withContext null

        // Create a "dice-like" cube based on the buffer points

        val vertices = mutableListOf<Vertex>()
        val triangleIndices = mutableListOf<Int>()

        for (i in 0 until pointCount) {
            val point = buffer.readPosition(i)

            // Corners of the cube around the point
            val p5 = Vector3(
                    point.x + (-HALF_SIZE.x),
                    point.y + HALF_SIZE.y,
                    point.z + HALF_SIZE.z
            )
            // p1 to p4 are the bottom corners (y minus half), and p5 to p8 sit directly above them
            // in the same order; for a point at (1, 0, 0), p6 is (1.0025, 0.0025, 0.0025).
            val p6 = Vector3(
                    point.x + HALF_SIZE.x,
                    point.y + HALF_SIZE.y,
                    point.z + HALF_SIZE.z
            )
            val p7 = Vector3(
                    point.x + HALF_SIZE.x,
                    point.y + HALF_SIZE.y,
                    point.z + (-HALF_SIZE.z)
            )
            val p8 = Vector3(
                    point.x + (-HALF_SIZE.x),
                    point.y + HALF_SIZE.y,
                    point.z + (-HALF_SIZE.z)
            )
            val p4 = Vector3(
                    point.x + (-HALF_SIZE.x),
                    point.y + (-HALF_SIZE.y),
                    point.z + (-HALF_SIZE.z)
            )
            val p1 = Vector3(
                    point.x + (-HALF_SIZE.x),
                    point.y + (-HALF_SIZE.y),
                    point.z + HALF_SIZE.z
            )
            val p2 = Vector3(
                    point.x + HALF_SIZE.x,
                    point.y + (-HALF_SIZE.y),
                    point.z + HALF_SIZE.z
            )
            val p3 = Vector3(
                    point.x + HALF_SIZE.x,
                    point.y + (-HALF_SIZE.y),
                    point.z + (-HALF_SIZE.z)
            )

            // Four vertices per face, each carrying the normal of its face
            vertices.add(buildVertex(p1, DOWN, UV_TOP_LEFT))
            // Each group of four lists its corners in order around its face, which the fixed
            // pattern in addCubeIndices needs. The groups in the order bottom, left, front, back,
            // right, up fill face slots 0 to 5.
            vertices.add(buildVertex(p2, DOWN, UV_TOP_RIGHT))
            vertices.add(buildVertex(p3, DOWN, UV_BOTTOM_RIGHT))
            vertices.add(buildVertex(p4, DOWN, UV_BOTTOM_LEFT))

            vertices.add(buildVertex(p8, LEFT, UV_TOP_LEFT))
            vertices.add(buildVertex(p5, LEFT, UV_TOP_RIGHT))
            vertices.add(buildVertex(p1, LEFT, UV_BOTTOM_RIGHT))
            vertices.add(buildVertex(p4, LEFT, UV_BOTTOM_LEFT))

            vertices.add(buildVertex(p5, FRONT, UV_TOP_LEFT))
            vertices.add(buildVertex(p6, FRONT, UV_TOP_RIGHT))
            vertices.add(buildVertex(p2, FRONT, UV_BOTTOM_RIGHT))
            vertices.add(buildVertex(p1, FRONT, UV_BOTTOM_LEFT))

            vertices.add(buildVertex(p7, BACK, UV_TOP_LEFT))
            vertices.add(buildVertex(p8, BACK, UV_TOP_RIGHT))
            vertices.add(buildVertex(p4, BACK, UV_BOTTOM_RIGHT))
            vertices.add(buildVertex(p3, BACK, UV_BOTTOM_LEFT))

            vertices.add(buildVertex(p6, RIGHT, UV_TOP_LEFT))
            vertices.add(buildVertex(p7, RIGHT, UV_TOP_RIGHT))
            vertices.add(buildVertex(p3, RIGHT, UV_BOTTOM_RIGHT))
            vertices.add(buildVertex(p2, RIGHT, UV_BOTTOM_LEFT))

            vertices.add(buildVertex(p8, UP, UV_TOP_LEFT))
            vertices.add(buildVertex(p7, UP, UV_TOP_RIGHT))
            vertices.add(buildVertex(p6, UP, UV_BOTTOM_RIGHT))
            vertices.add(buildVertex(p5, UP, UV_BOTTOM_LEFT))

            // An offset of i times 24 equals the number of vertices added for earlier points, so
            // these indices point at this cube's own vertices.
            addCubeIndices(triangleIndices, i * VERTICES_PER_CUBE)
        }

        // The result is null only when the buffer holds no whole point; otherwise it is the
        // definition built on the main dispatcher.
        buildRenderable(material, vertices, triangleIndices, mainDispatcher)
    }
}
