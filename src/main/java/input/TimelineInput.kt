package input

/** The entries a timeline is built from. */
interface TimelineInput
