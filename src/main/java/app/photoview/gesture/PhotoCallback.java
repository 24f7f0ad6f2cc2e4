/*
 * Marker interface with no methods; RotationGestureDetector takes one as its listener.
 */
package app.photoview.gesture;

public interface PhotoCallback {

}
