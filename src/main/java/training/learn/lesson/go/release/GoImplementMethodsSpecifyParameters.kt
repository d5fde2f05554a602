/*
 * Go lesson that opens a sample with the DBConnection interface, whose Exec method has unnamed
 * parameters, and a NormalConnection struct that lacks the method. It asks the learner to run
 * Implement Methods on the struct, and the single task ends when the generated Exec method with
 * named parameters appears.
 */
package training.learn.lesson.go.release

import training.learn.interfaces.Module
import training.learn.lesson.kimpl.KLesson
import training.learn.lesson.kimpl.LessonContext
import training.learn.lesson.kimpl.LessonSample
import training.learn.lesson.kimpl.parseLessonSample

class GoImplementMethodsSpecifyParameters(module: Module) : KLesson("Using the Implement Methods action", module, "go") {
  private val sample: LessonSample = parseLessonSample("""
    package main

    import (
    	"database/sql"
    )

    type DBConnection interface {
    	Exec(string, ...interface{}) (sql.Result, error)
    }

    type NormalConnection struct {
    	DB sql.DB
    }
    """.trimIndent())

  override val lessonContent: LessonContext.() -> Unit = {
    prepareSample(sample)

    fun checkStringExists(string: String): Boolean {
      // Searches the whole current document text for the string, wherever it occurs.
      return editor.document.text.contains(string)
    }

    task {
      // The caret is inside the NormalConnection name, so the action offers that type.
      caret(11, 7)
      text("With the <control>Implement Methods</control> action, you can specify parameter names even if they are omitted in the interface definition.\n" +
           "Press ${action("ImplementMethods")}, select the <code>NormalConnection</code> type. " +
           "In the <control>Choose interface to implement</control> window, type <code>DBConnection</code> and press ${action("EditorEnter")}.")

      trigger("ImplementMethods") {
        // The receiver n, the parameter names s and i, and the spacing must match exactly, or the
        // task stays open.
        checkStringExists("func (n NormalConnection) Exec(s string, i ...interface{}) (sql.Result, error)")
      }
    }
  }
}
