// Stand-in for Firebase's installations registrar, part of Firebase's component runtime (a host):
// it builds an installations object that only keeps its container.
package com.google.firebase.installations

import A.DependencyContainer

/**
 * Builds the installations component.
 */
class FirebaseInstallationsRegistrar {
    /** The installations object, built from [container]. */
    class Installations(@JvmField val container: DependencyContainer)

    companion object {
        @JvmStatic
        fun a(container: DependencyContainer) = Installations(container)
    }
}
