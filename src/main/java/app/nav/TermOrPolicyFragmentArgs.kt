/*
 * Holds the single navigation argument key_type for a fragment and rebuilds it from a Bundle,
 * falling back to an empty string when the key is absent.
 */
package app.nav

import android.os.Bundle

import androidx.navigation.NavArgs

data class TermOrPolicyFragmentArgs(
    val keyType: String = ""
) : NavArgs {

    override fun toString(): String = "FragmentTermOrPolicyArgs(keyType=$keyType)"

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TermOrPolicyFragmentArgs {

            bundle.classLoader = TermOrPolicyFragmentArgs::class.java.classLoader

            val keyType =
                if (bundle.containsKey("key_type")) {
                    // A key that is present but maps to null throws, while an absent key yields
                    // the empty default.
                    bundle.getString("key_type")
                        ?: throw IllegalArgumentException("Argument \"key_type\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                }

            return TermOrPolicyFragmentArgs(keyType)
        }
    }
}
