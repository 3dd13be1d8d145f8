package app.taldetra

/** A trainer with its skills, as the filter screen lists them; see [TrainerWithSkillS]. */
typealias TrainerWithSkillsAndPosition = TrainerWithSkillS
