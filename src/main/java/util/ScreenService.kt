package util

/**
 * Screen service the invitation success screen has injected; the screen calls none of its members.
 */
class ScreenService
