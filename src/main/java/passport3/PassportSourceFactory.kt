/*
 * Chooses the passport source: create(true, 42) gives a contact source for id 42, create(true,
 * null) throws, and a false flag gives the profile source whatever the id.
 */
package passport3

object PassportSourceFactory {

    fun create(ffContact: Boolean, sequenceId: Long?): PassportSource {
        return if (ffContact) {
            if (sequenceId != null)
                ContactPassportRemote(sequenceId)
            else throw IllegalArgumentException("SequenceId must be provided for contacts")
        } else {
            ProfilePassportRemote()
        }
    }
}
