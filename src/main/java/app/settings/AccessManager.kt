/*
 * Decides from a given licence state string whether the paid settings are open, and gives the text
 * shown when they are not.
 */
package app.settings

import hashing.StringConstants

/**
 * The licence gate of the paid settings (custom fonts): open only when the licence state the
 * account code stores holds the licence keyword. No key is made here, so it stays closed until a
 * real licence state is set.
 */
class AccessManager {
    companion object {
        /**
         * A null state is refused before the keyword matcher is asked.
         */
        fun isGranted(licenceState: String?): Boolean =
            licenceState != null && StringConstants.StringMatchers.containsKeywordA(licenceState)

        fun getDeniedMessage(): String = StringConstants.StringMatchers.getKeywordK()
    }
}
