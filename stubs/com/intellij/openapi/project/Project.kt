// Stand-in for the IDE's project: only the type that the lessons hand on.
package com.intellij.openapi.project

class Project
