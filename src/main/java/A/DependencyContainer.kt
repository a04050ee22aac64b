package A

/**
 * The dependencies that Firebase's component runtime hands to a component factory.
 */
interface DependencyContainer
