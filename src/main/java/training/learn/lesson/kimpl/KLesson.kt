/*
 * Holds a lesson's name, module and file extension, plus content run against a LessonContext.
 */
package training.learn.lesson.kimpl

import training.learn.interfaces.Module

abstract class KLesson(val name: String, val module: Module, val lang: String) {
  abstract val lessonContent: LessonContext.() -> Unit
}
