/*
 * Marker interface that every presenter model type must extend.
 */
package app.mvp

interface BaseModel {
}
