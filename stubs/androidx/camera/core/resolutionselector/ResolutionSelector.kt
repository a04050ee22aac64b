// Stand-in for CameraX's ResolutionSelector, which no registry here serves: it only holds the
// value that the handler reads.
package androidx.camera.core.resolutionselector

/**
 * Holds the resolution strategy [a].
 */
class ResolutionSelector(@JvmField val a: Any?)
