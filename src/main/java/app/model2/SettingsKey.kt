/*
 * Holds an immutable id, enabled flag and name, so its equality never changes after it is built.
 */
package app.model2

import app.config.StringFogHelper

data class SettingsKey(val id: Int, val enabled: Boolean, val name: String){
    /**
     * Prints the fields in declaration order, each after a decrypted piece.
     */
    override fun toString(): String = StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.id + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.enabled + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.name + ")"
}
