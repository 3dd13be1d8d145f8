/*
 * Holds a trainer together with a mutable list of untyped skill entries.
 */
package app.taldetra

import com.talsatro.nortevan.data.Trainer

data class TrainerWithSkillS(val trainer: Trainer, val skills: ArrayList<Any>)
