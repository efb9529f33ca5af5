package io

/**
 * The way a view slides in when the page it belongs to changes.
 */
enum class SlideDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT
}
