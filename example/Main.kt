/*
 * Runs the first Go lesson without an IDE: prints its name and first task, appends a method to the
 * document, fires the ImplementMethods action and reports whether every task was completed.
 */
package example

import com.intellij.openapi.project.Project
import training.learn.lesson.go.release.GoReleaseModule
import training.learn.lesson.kimpl.LessonExecutor

fun main() {
  val module = GoReleaseModule()
  val lesson = module.lessons.first()
  val executor = LessonExecutor(lesson, Project())
  println("${module.name}: ${lesson.name}")
  println(executor.task?.text)
  val document = executor.editor.document
  document.insertString(document.text.length, "\n\nfunc (n NormalConnection) Exec(s string, i ...interface{}) (sql.Result, error) {\n\tpanic(\"implement me\")\n}\n")
  executor.actionPerformed("ImplementMethods")
  println(if (executor.passed) "Lesson passed" else "Lesson not passed")
}
