// Stand-in for CameraX's ResolutionSelector, which has no member `a` that the handler reads:
// it only holds that value.
package androidx.camera.core.resolutionselector

/**
 * Holds the value [a].
 */
class ResolutionSelector(@JvmField val a: Any?)
