// Stand-in for the Go plugin's PSI: top-level functions read from the document's current text.
package com.goide.psi

import com.intellij.openapi.editor.Document
import com.intellij.psi.PsiFile

class GoBlock(val text: String)

class GoFunctionDeclaration(val name: String, val block: GoBlock)

class GoFile(document: Document) : PsiFile(document) {
  val functions: List<GoFunctionDeclaration>
    get() {
      val text = document.text
      // Unlike the plugin's parser, only one-line headers at column 0 ending in "{" match.
      return Regex("""^func (\w+)\(.*\{$""", RegexOption.MULTILINE).findAll(text).map {
        val start = it.range.last
        var depth = 0
        var end = start
        do {
          if (text[end] == '{') depth++ else if (text[end] == '}') depth--
          end++
        } while (depth > 0 && end < text.length)
        GoFunctionDeclaration(it.groupValues[1], GoBlock(text.substring(start, end)))
      }.toList()
    }
}
