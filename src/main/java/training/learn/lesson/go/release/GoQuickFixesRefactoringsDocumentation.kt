/*
 * Defines an interactive lesson that loads a Go sample with planted problems and walks the user
 * through a fixed sequence of editor actions: a formatting-call quick-fix, declaring a missing
 * variable, renaming a function with its usages, extracting a method, and opening external
 * documentation. Each task places the caret or selection, shows instructions, and completes when
 * the named action fires and its check, if any, passes. The tasks run in order, and later checks
 * expect the exact text the earlier edits produce.
 */
package training.learn.lesson.go.release

import com.goide.psi.GoFile
import com.intellij.psi.PsiDocumentManager
import training.learn.interfaces.Module
import training.learn.lesson.kimpl.KLesson
import training.learn.lesson.kimpl.LessonContext
import training.learn.lesson.kimpl.LessonSample
import training.learn.lesson.kimpl.parseLessonSample

class GoQuickFixesRefactoringsDocumentation(module: Module) : KLesson("Quick-fixes and refactorings in GoLand 2020.1", module, "go") {
  /**
   * The sample deliberately uses `root` before declaring it and passes a format verb to `Println`,
   * which are the two problems the first tasks fix.
   */
  private val sample: LessonSample = parseLessonSample("""
package main

import (
	"fmt"
	"math"
)
func squareroot(number float64) (float64, error) {
	if number < 0 {
		return 0, fmt.Errorf("Enter a positive number")
	}
	return math.Sqrt(number), nil
}

func main() {
	var err error
	root, err = squareroot(4)
	if err != nil {
		fmt.Println(err)
	} else {
		fmt.Println("%0.3f", root)
	}
}""".trimIndent())

  override val lessonContent: LessonContext.() -> Unit = {
    prepareSample(sample)

    fun checkStringExists(string: String): Boolean {
      // Plain substring search over the whole document, so it passes wherever the text appears,
      // not only at the caret position.
      return editor.document.text.contains(string)
    }

    // Compares the body of the named function with the expected text
    fun checkState(state: String, functionName: String) : Boolean {
      // Returns false when the document has no Go PSI file or no function with that name, and
      // compares the block text exactly, braces and tabs included.
      val file = PsiDocumentManager.getInstance(project).getPsiFile(editor.document) as? GoFile
      val declaration = file?.functions?.firstOrNull { it.name == functionName }
      return declaration?.block?.text == state
    }

    task {
      caret(20, 22)
      text("""
        The <code>Println</code> function prints a list of variables with default formatting. Meanwhile, the <code>Printf</code> function allows you to specify the formatting for the output. In our example, we use the formatting verb (<code>%0.3f</code>) for floating-point numbers. But we use <code>Println</code> instead of <code>Printf</code>.
        Let's fix that! Press <action>ShowIntentionActions</action> and select <code>Change 'fmt.Println' to formatting function</code>.
      """.trimIndent())
      trigger("ShowIntentionActions") {
        // In the raw string `\n` stays a literal backslash-n, matching the Go source text the
        // quick-fix inserts, and the two tabs match the else-branch indentation.
        checkStringExists("""		fmt.Printf("%0.3f\n", root)""")
      }
    }
    task {
      caret(16, 7)
      text("""
        There are different ways to declare a variable. And once a variable is declared, you can assign it a value with the equals sign (<code>=</code>).
        We have declared the <code>err</code> variable but the <code>root</code> variable is not yet declared.
        Press <action>ShowIntentionActions</action> and select <code>Create variable 'root'</code>. Now the variable is declared but not initialized. Let's store a zero value in it! To do that, select <code>Initialize with zero value</code> from the suggestion list.
      """.trimIndent())
      // Listens for the lookup choice rather than the intention popup, because the step ends by
      // picking "Initialize with zero value" from a list.
      trigger("EditorChooseLookupItem") {
        checkStringExists("""	var root float64""")
      }
    }
    task {
      caret(7,6)
      text("""
        In GoLand 2020.1, you can rename an element and then apply the change. GoLand renames the code element and updates its usages accordingly.
        Type <code>get</code> before the <code>squareroot</code> function to rename the function to <code>getsquareroot</code>. Press <action>ShowIntentionActions</action> and select <code>Rename usages of 'squareroot' to 'getsquareroot'</code>.
      """.trimIndent())
      trigger("ShowIntentionActions") {
        // The expected body of `main` carries all three edits so far: the added `var root
        // float64`, the renamed call, and the `Printf` line.
        checkState("""{
	var err error
	var root float64
	root, err = getsquareroot(4)
	if err != nil {
		fmt.Println(err)
	} else {
		fmt.Printf("%0.3f\n", root)
	}
}""", "main")
      }
    }
    task {
      // These are absolute character offsets into the text left by the previous three tasks, so
      // changing the sample or an earlier edit shifts what gets selected.
      editor.selectionModel.setSelection(275, 353)
      text("""
        With the Extract Method refactoring, you can take a code fragment and move it into a separated function and replace the old code with a call to the function. Let's move all printing to a separate function.
        Press <action>ExtractMethod</action>.
      """.trimIndent())
      trigger("ExtractMethod") {
        // Passes only if the extracted function is named literally `funcName` and its body is
        // exactly the if/else block.
        checkState("""{
	if err != nil {
		fmt.Println(err)
	} else {
		fmt.Printf("%0.3f\n", root)
	}
}""", "funcName")
      }
    }
    task {
      caret(9,26)
      text("""
        External documentation opens the necessary information in a web browser, so that you can navigate to related symbols and keep the information for further reference at the same time.
        The caret is now on the <code>Errorf</code> function, press <action>ExternalJavaDoc</action> to open documentation on <code>Errorf</code> at https://pkg.go.dev/.
      """.trimIndent())
      // No check is attached, so any invocation of the action completes the lesson.
      trigger("ExternalJavaDoc")
    }
  }
}
