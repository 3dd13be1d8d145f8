/*
 * Pairs an account's first name with a class name; TorreRexMapper kind 6 builds it.
 */
package app.torrerex

data class ClassesOverlappingData(val userName: String, val trainingName: String)
