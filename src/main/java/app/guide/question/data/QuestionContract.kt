/*
 * Declares a model type that extends BaseModel and adds no members.
 */
package app.guide.question.data

import app.mvp.BaseModel

interface QuestionContract : BaseModel
