/*
 * A titled module and its lessons, which tests pick by index.
 */
package training.learn.interfaces

import training.learn.lesson.kimpl.KLesson

interface Module {
  val name: String
  val lessons: List<KLesson>
}
