/*
 * Value type for a buyer identifier and an audience name, compared and hashed by both fields
 * together.
 */
package app.util2

import android.adservices.common.AdTechIdentifier

internal class LeaveCustomAudience(val buyer: AdTechIdentifier,
                                   val name: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveCustomAudience) return false
        return buyer == other.buyer && name == other.name
    }

    /**
     * Uses the same two fields as equals, so equal objects hash equally; for example, buyer hash 2
     * and name hash 5 give 31*2+5 = 67.
     */
    override fun hashCode(): Int {
        var hash = buyer.hashCode()
        hash = 31 * hash + name.hashCode()
        return hash
    }

    override fun toString(): String {
        return "LeaveCustomAudience: buyer=$buyer, name=$name"
    }
}
