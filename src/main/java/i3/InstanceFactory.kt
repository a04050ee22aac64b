package i3

import A.DependencyContainer

/**
 * Builds a component's instance from its dependencies.
 */
interface InstanceFactory {
    fun create(container: DependencyContainer): Any?
}
