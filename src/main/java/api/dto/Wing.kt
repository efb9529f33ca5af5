package api.dto

/**
 * The wing position of a seat map. No screen reads it yet.
 */
class Wing
