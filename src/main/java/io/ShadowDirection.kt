package io

/** Which way a drawn shadow falls from its box. */
enum class ShadowDirection {
    UP,
    DOWN,
}
