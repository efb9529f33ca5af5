package api.dto

/**
 * Paging of a best-deal request. No caller pages yet, so the request always sends it as null.
 */
class Pagination
