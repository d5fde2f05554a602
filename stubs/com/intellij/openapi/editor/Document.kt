// Stand-in for the IDE's document: the text of one named file.
package com.intellij.openapi.editor

class Document(val fileName: String) {
  private val content = StringBuilder()
  val text: String get() = content.toString()

  fun setText(text: String) {
    content.setLength(0)
    content.append(text)
  }

  fun insertString(offset: Int, s: String) {
    content.insert(offset, s)
  }

  fun replaceString(startOffset: Int, endOffset: Int, s: String) {
    content.replace(startOffset, endOffset, s)
  }
}
