package com.belnevio

/** The InMobile entry object; the container and direct callers share its one instance. */
class MME private constructor() {
    companion object {
        private val shared by lazy { MME() }

        fun getInstance(): MME = shared
    }
}
