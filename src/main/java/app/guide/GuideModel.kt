/*
 * Marker model type for the guide screen, with no members of its own.
 */
package app.guide

import app.mvp.BaseModel

interface GuideModel: BaseModel {
}
