/*
 * Go lesson whose four tasks run in order on one sample: an else postfix template on user.admin, a
 * fori loop in sum, the sum += i body, and then a vars group. Each task ends when a completion
 * item is chosen and its check passes. A check either searches the editor text for a string or
 * exactly compares the body of sum read from the Go PSI tree.
 */
package training.learn.lesson.go.release

import com.goide.psi.GoFile
import com.intellij.psi.PsiDocumentManager
import training.learn.interfaces.Module
import training.learn.lesson.kimpl.KLesson
import training.learn.lesson.kimpl.LessonContext
import training.learn.lesson.kimpl.LessonSample
import training.learn.lesson.kimpl.parseLessonSample

class GoLiveTemplatesVarsFori(module: Module) : KLesson("New live and postfix templates", module, "go") {
  private val sample: LessonSample = parseLessonSample("""
    package main

    import (
    	"fmt"
    )

    func sum() {
    	var n, sum int
    	fmt.Print("Enter a positive number: ")
    	fmt.Scan(&n)

    	//create the `for` loop that starts with `0` till `n`
    	//and each iteration makes `sum += i`
    		
    	fmt.Print("Sum : ", sum, "\n")
    }

    func main() {
    	newUsers := []User{{"John", false}, {"Mike", true}, {"Sarah", true}}
    	for _, user := range newUsers {
    		// run `sum()` for users that have no admin rights
    		user.admin.
    	}
    }

    type User struct {
    	name  string
    	admin bool
    }
    """.trimIndent()
  )

  override val lessonContent: LessonContext.() -> Unit = {
    prepareSample(sample)

    fun checkStringExists(string: String): Boolean {
      return editor.document.text.contains(string)
    }

    fun checkState(state: String, functionName : String): Boolean {
      val manager = PsiDocumentManager.getInstance(project)
      val file = manager.getPsiFile(editor.document) as? GoFile
      // Takes the first function with that name and compares its block text, braces included,
      // character for character. It returns false when the file is not a GoFile or no such
      // function exists.
      return file != null && file.functions.find { it.name == functionName }?.block?.text == state
    }

    task() {
      caret(22, 20)
      text("GoLand introduces new live and postfix templates that help you to code faster. We will start with the <code>else</code> postfix template.\n" +
           "By using the <code>else</code> postfix template, you can check that the expression is <code>false</code>.\n" +
           "Start typing <code>else</code> after the dot. If the <code>admin</code> field is <code>false</code>, run the <code>sum()</code> function.")
      trigger("EditorChooseLookupItem") {
        // The expected expansion is indented with tabs to sit inside the range loop.
        checkStringExists("\t\tif !user.admin {\n\t\t\tsum()\n\t\t}")
      }
    }

    task() {
      caret(14, 5)
      text("Now type <code>fori</code> and select this live template from the suggestion list. Set the following conditions in the loop: <code>i := 0; i &lt; n; i++</code>.")
      trigger("EditorChooseLookupItem") {
        // The expected block keeps the tab-only line in the loop and a trailing tab after its
        // closing brace, so any extra or missing whitespace fails the match.
        checkState("""
          {
          	var n, sum int
          	fmt.Print("Enter a positive number: ")
          	fmt.Scan(&n)
          
          	//create the `for` loop that starts with `0` till `n`
          	//and each iteration makes `sum += i`
          	for i := 0; i < n; i++ {
          		
          	}	
          	fmt.Print("Sum : ", sum, "\n")
          }""".trimIndent(), "sum")
      }
    }

    task() {
      // There is no caret call here, so typing goes on from wherever the previous task left the
      // caret.
      text("Each iteration the <code>for</code> loop must execute <code>sum += i</code>")
      trigger("EditorChooseLookupItem") {
        checkState("""
        {
        	var n, sum int
        	fmt.Print("Enter a positive number: ")
        	fmt.Scan(&n)
        
        	//create the `for` loop that starts with `0` till `n`
        	//and each iteration makes `sum += i`
        	for i := 0; i < n; i++ {
        		sum += i
        	}	
        	fmt.Print("Sum : ", sum, "\n")
        }""".trimIndent(), "sum")
      }
    }

    task() {
      caret(8, 1)
      editor.selectionModel.setSelection(46, 116)
      text("Currently, the program reads the number that a user enters from the keyboard and uses it in the <code>for</code> loop. But since GoLand 2020.1, you can use templates like <code>consts</code> for constants, <code>vars</code> for variables, <code>types</code> for types, and <code>imports</code> for imports to code groups of constructs faster.\n" +
           "Let's replace the user input with coded values for <code>n</code> and <code>sum</code> variables. Start typing <code>vars</code> and select the <code>vars</code> live template from the completion list. Set any values for <code>n</code> and <code>sum</code> variables.")
      trigger("EditorChooseLookupItem") {
        // Only the opening of a var group is checked, so any values for n and sum pass.
        checkStringExists("var (")
      }
    }
  }
}
