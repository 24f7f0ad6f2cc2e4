/*
 * Marker interface that every view passed to a presenter must extend.
 */
package app.mvp

interface BaseView {

}
